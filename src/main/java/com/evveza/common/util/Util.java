package com.evveza.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sdk.ad.core.AdEnvironment;

public class Util {

    public static class Network {

        private static NetworkInfo activeNetwork() {
            Context context = AdEnvironment.getContext();
            if (context == null) {
                return null;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        }

        public static boolean isConnected() {
            NetworkInfo info = activeNetwork();
            return info != null && info.isConnected();
        }

        public static boolean isWifiConnected() {
            NetworkInfo info = activeNetwork();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }
}
