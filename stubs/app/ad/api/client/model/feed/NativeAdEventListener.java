/* Stand-in for the ad client's ad event listener (app.ad.api.client). */
package app.ad.api.client.model.feed;

public interface NativeAdEventListener {
    void onShow();

    void onClick();

    void onClose();

    void onVideoComplete();

    void onError(int code, String msg);

    void onReward();

    void onStartDownload();

    void onProgress(int progress);

    void onVideoPlay();
}
