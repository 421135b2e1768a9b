/* Stand-in for the native ad network client's ad event listener (app.ad.api.sdk). */
package app.ad.api.sdk.model.feed;

public interface NativeAdEventListener {
    void onVideoStart();

    void onVideoEnd();

    void onShow();

    void onProgress(int current);

    void onClick();

    void onError(int code, String msg);

    void onClose();

    void onStartDownload();

    void onReward();
}
