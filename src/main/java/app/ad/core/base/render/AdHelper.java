package app.ad.core.base.render;

import android.view.View;

import ad.sdk.AdResponse;

/**
 * SDK side of the video, view and exposure events of a client native ad.
 */
public class AdHelper extends sdk.ad.core.base.obj.AdHelper {

    public static void onVideoStart(AdResponse response) {
        notifyPlayStart(response);
    }

    public static void onVideoStop(AdResponse response) {
        ad.sdk.AdHelper.pause(response);
    }

    public static void bindViewHelper(AdResponse response, View mediaView) {
        attachView(response, mediaView);
    }

    public static void recordExposure(AdResponse response) {
        ad.sdk.AdHelper.reportExposure(response);
    }

    /**
     * A download ad opens its download, not a landing page.
     */
    public static boolean checkLandingPage(AdResponse response) {
        return !response.isAppAd();
    }
}
