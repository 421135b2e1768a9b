package com.evveza.common.util;

import android.content.res.Resources;

public class Util {

    public static class Size {

        public static int getScreenHeight() {
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }
    }
}
