/*
 * Keeps process-wide ad state in static fields: the ad last set as current, whether an insert is
 * showing, and a count of failed reward loads. setCurrent raises the insert flag for insert
 * responses and onInsertClosed lowers it. clearInsertCache strips insert ads from the caches of
 * the pool sessions held by AdManager.
 */
package reader.ads.core;

import android.app.Activity;

import com.evveza.common.YYLog;

import reader.ads.core.base.response.AdResponse;
import reader.ads.core.base.response.insert.InsertResponse;
import reader.ads.core.base.session.AdManager;
import reader.ads.core.base.session.AdSession;
import reader.ads.core.base.session.pool.BaseAdPool;

/**
 * Tracks the ad on screen and the insert state the reward rules read.
 */
public class AdErrorReporter {
    public static final String TAG = "YYAdErrorReporter";
    private static final AdErrorReporter CURRENT = new AdErrorReporter();
    public static boolean insertShowing = false;
    public static boolean baiduSkipped = false;
    public static int pendingCount = 0;
    public AdResponse current;

    public static AdErrorReporter getCurrent() {
        return CURRENT;
    }

    public void setCurrent(AdResponse response) {
        current = response;
        if (response instanceof InsertResponse) {
            // Only set here, never cleared here; the flag stays true until onInsertClosed, even if
            // a later non-insert response becomes current.
            insertShowing = true;
        }
    }

    public static boolean isInsertShowing() {
        return insertShowing;
    }

    public static void onInsertClosed() {
        insertShowing = false;
    }

    public static boolean isBaiduSkipped() {
        return baiduSkipped;
    }

    /**
     * Drops the insert ads cached in every pool.
     */
    public static void clearInsertCache() {
        AdManager manager = AdManager.getInstance();
        for (int i = 0; i < manager.sessions.size(); i++) {
            AdSession<? extends AdResponse> session = manager.sessions.valueAt(i);
            // Only pool sessions are cleared; other sessions keep their cached insert ads.
            if (session instanceof BaseAdPool) {
                session.cache.removeIf(response -> response instanceof InsertResponse);
            }
        }
    }

    /**
     * Counts a reward load that failed while the user waited, to be reported later.
     */
    public static void reportPending(Activity activity) {
        // The counter grows by one per call and is logged with the activity.
        pendingCount++;
        YYLog.logD(TAG, "pending reward error " + pendingCount + " " + activity);
    }
}
