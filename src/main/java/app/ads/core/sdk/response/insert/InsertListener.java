/*
 * Callbacks for the life of an insert ad: shown, failed with a code and message, succeeded,
 * closed, download started, clicked and finished.
 */
package app.ads.core.sdk.response.insert;

import app.ads.core.sdk.response.AdResponse;

/**
 * Events of a shown insert ad.
 */
public interface InsertListener {
    void onShow(AdResponse response);

    void onError(int code, String message);

    void onSuccess(AdResponse response);

    void onClose(AdResponse response);

    void onStartDownload();

    void onClick();

    void onFinish();
}
