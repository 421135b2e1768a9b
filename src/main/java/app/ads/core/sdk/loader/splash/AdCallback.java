package app.ads.core.sdk.loader.splash;

import android.view.View;

import app.ads.core.sdk.response.AdResponse;

/**
 * Handler of the splash loader: gives the cover view and receives the splash's events.
 */
public interface AdCallback {
    View getView();

    void onLoading();

    void onShow();

    void onSuccess(AdResponse response);

    void onClose();

    void onError(int code, String message);
}
