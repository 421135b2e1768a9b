/*
 * Debug logging wrapper; String.valueOf turns a null message into the text "null".
 */
package com.evveza.common;

import android.util.Log;

public class YYLog {

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
