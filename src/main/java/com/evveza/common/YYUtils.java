package com.evveza.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class YYUtils {

    public static String getSimpleDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
