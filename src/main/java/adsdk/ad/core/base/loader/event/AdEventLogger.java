/*
 * Writes debug lines tagged YYAdEvent for pool errors, pool inserts and bidding inserts. Errors
 * and pool inserts name the request's cp, placement id and bidding flag, and bidding inserts name
 * the response's cp and real price.
 */
package adsdk.ad.core.base.loader.event;

import com.evveza.common.YYLog;

import adsdk.ad.core.base.request.AdRequest;
import adsdk.ad.core.base.response.AdResponse;

public final class AdEventLogger {
    public static final String TAG = "YYAdEvent";

    private AdEventLogger() {
    }

    public static void logError(AdRequest request, int code, String message, String extraInfo) {
        YYLog.logD(TAG, "error " + describe(request) + " code: " + code + " message: " + message + " " + extraInfo);
    }

    public static void logPoolInsert(AdRequest request, String extraInfo) {
        YYLog.logD(TAG, "pool insert " + describe(request) + " " + extraInfo);
    }

    public static void logBiddingInsert(AdResponse response, String extraInfo) {
        YYLog.logD(TAG, "bidding insert cp: " + response.getAdInfo().getCp() + " price: " + response.getAdInfo().getRealPrice() + " " + extraInfo);
    }

    private static String describe(AdRequest request) {
        // A null request gives a blank description instead of throwing.
        if (request == null) {
            return "";
        }
        return "cp: " + request.placement.cp + " placeId: " + request.placement.placeId + " bidding: " + request.isBidding();
    }
}
