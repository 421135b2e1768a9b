/*
 * Updates the counters and flags in an ad's AdState, then writes a debug line tagged with the
 * advertiser and request id.
 */
package sdk.ad.core.report;

import com.evveza.common.YYLog;

import ad.sdk.model.AdState;
import sdk.ad.core.base.obj.AdObject;

/**
 * Counts an ad's shows, clicks, exposure and close in its AdState and logs each event.
 */
public class AdLogReporter {
    private static final String TAG = "YYAdReport";

    /**
     * When show is true a show is counted; when it is false a click is counted and the ad is
     * marked as clicked.
     */
    public static void reportEvent(AdObject ad, boolean show) {
        AdState state = ad.getAdState();
        if (show) {
            state.showCount++;
        } else {
            state.clickCount++;
            state.isClicked = true;
        }
        YYLog.logD(TAG, (show ? "show " : "click ") + ad.getAdvertiser() + " " + ad.getRequestId());
    }

    public static void reportExpose(AdObject ad) {
        ad.getAdState().isReported = true;
        YYLog.logD(TAG, "expose " + ad.getAdvertiser() + " " + ad.getRequestId());
    }

    public static void reportClose(AdObject ad) {
        // Clears the isShowing flag, the same flag that AdHelper's isAutoPlaying and canShowReward
        // read.
        ad.getAdState().isShowing = false;
        YYLog.logD(TAG, "close " + ad.getAdvertiser() + " " + ad.getRequestId());
    }
}
