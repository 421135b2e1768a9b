/*
 * Classifies the device's active connection and its SIM carrier from system services reached
 * through the AdEnvironment context. getNetType maps the connection to a label: no network or a
 * disconnected one gives unknown, Wi-Fi gives wifi, and a mobile subtype falls into a 2g, 3g, 4g
 * or 5g bucket. getCarrier maps the SIM operator code to a small integer.
 */
package adx.sdk.api.core.channel.thirdparty.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import sdk.ad.core.AdEnvironment;

/**
 * Network type and mobile carrier of the device, as tracking URLs report them.
 */
public class NetworkInfo {

    public static String getNetType() {
        ConnectivityManager manager = (ConnectivityManager) AdEnvironment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is handled the same way as having no active network.
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "unknown";
        }
        // Any connection that is not Wi-Fi goes to the subtype switch, where a subtype that
        // matches none of the listed cases returns unknown.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Each mobile technology maps to exactly one generation; for example, HSPAP gives 3g and
        // LTE gives 4g.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "unknown";
        }
    }

    /**
     * 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown, from the SIM's MCC+MNC.
     */
    public static int getCarrier() {
        TelephonyManager manager = (TelephonyManager) AdEnvironment.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        // A null or empty operator string, as with no SIM or no telephony service, returns 0
        // before the switch runs.
        if (TextUtils.isEmpty(operator)) {
            return 0;
        }
        // Only whole operator codes match; for example, 46007 gives 1 and 46011 gives 3, while any
        // code not listed returns 0.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
