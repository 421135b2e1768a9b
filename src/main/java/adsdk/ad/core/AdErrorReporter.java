/*
 * Logs a throwable's full stack trace at debug level under the YYAdError tag.
 */
package adsdk.ad.core;

import android.util.Log;

import com.evveza.common.YYLog;

public final class AdErrorReporter {
    public static final String TAG = "YYAdError";

    private AdErrorReporter() {
    }

    public static void report(Throwable e) {
        YYLog.logD(TAG, Log.getStackTraceString(e));
    }
}
