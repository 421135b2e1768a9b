/*
 * Static helpers grouped by topic: system screen height, start of day and date formatting in the
 * default time zone and locale, and connectivity checks through the ad environment's context.
 */
package com.evveza.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sdk.ad.core.AdEnvironment;

public class Util {

    public static class Size {

        public static int getScreenHeight() {
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }
    }

    public static final class Time {

        public static long getDayStartTimeMillis(long millis) {
            // Zeroes hour, minute, second and millisecond in the default time zone, which gives
            // local midnight of that day.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        }

        public static String millis2String(long millis, String pattern) {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        }
    }

    public static class Network {

        private static NetworkInfo activeNetwork() {
            Context context = AdEnvironment.getContext();
            // Without a context there is no network info, so both checks below report false.
            if (context == null) {
                return null;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        }

        public static boolean isConnected() {
            NetworkInfo info = activeNetwork();
            // A network that exists but is not connected still counts as offline.
            return info != null && info.isConnected();
        }

        public static boolean isWifiConnected() {
            NetworkInfo info = activeNetwork();
            // Only a connected network of type WIFI counts; mobile data or ethernet give false.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }
}
