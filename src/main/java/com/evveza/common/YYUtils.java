/*
 * Unit helpers that convert between dp and px with rounding, plus today's date as year-month-day
 * text in the default locale.
 */
package com.evveza.common;

import android.content.Context;
import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class YYUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds halves up for positive values, e.g. 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static String getSimpleDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
