/*
 * Writes media errors to the debug log with the listener, code and message; nothing else is done
 * with them.
 */
package adsdk.api.ad.core.media;

import com.evveza.common.YYLog;

public class MediaEventLogger {
    private static final String TAG = "MediaEventLogger";

    public static void logError(MediaListener listener, int code, String msg) {
        YYLog.logD(TAG, "media error, listener: " + listener + " code: " + code + " msg: " + msg);
    }
}
