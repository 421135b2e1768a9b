/*
 * Screen size in pixels, read from the given context's display metrics, which can differ from the
 * system-wide metrics.
 */
package com.evveza.common;

import android.content.Context;

public class YYScreenUtil {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
