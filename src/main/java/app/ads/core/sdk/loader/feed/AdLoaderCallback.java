package app.ads.core.sdk.loader.feed;

import android.view.View;

import app.ads.core.sdk.response.AdResponse;

/**
 * Handler of a native feed loader: gives the cover view and receives the ad's events.
 */
public interface AdLoaderCallback {
    View getView();

    void onError(int code, String message);

    void onSuccess(AdResponse response);

    void onClose();
}
