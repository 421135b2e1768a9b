package ad.sdk.model;

import ad.sdk.AdResponse;

/**
 * Callbacks for one ad; errors report a numeric code plus message.
 */
public interface AdListener {
    void onAdError(int code, String s);
    void onAdRequest();
    void onAdShow(AdResponse response);
    void onAdClick(AdResponse response);
    void onAdLoaded(AdResponse response);
    void onAdClose(AdResponse response);
    void onAdSkip();
    void onAdComplete();
    void onStartDownload();
}
