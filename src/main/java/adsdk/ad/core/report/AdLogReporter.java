/*
 * logPoolAction turns one pool event into a URL. It carries the ad's cp, real price and pool key,
 * the caller's loser, sizes and site given as strings, and the price factor. The winner's cp and
 * weighted sort price are added when a winner is given. The URL is logged, and it is requested on
 * the IO dispatcher only when a report URL is configured.
 */
package adsdk.ad.core.report;

import android.net.Uri;
import android.text.TextUtils;

import com.evveza.common.YYLog;
import com.lrz.coroutine.Dispatcher;

import java.net.HttpURLConnection;
import java.net.URL;

import adsdk.ad.config.AdConfig;
import adsdk.ad.core.base.response.AdResponse;
import adsdk.common.concurrent.task.ExecutorUtils;

/**
 * Sends pool events to the report URL of the settings; without one they are only logged.
 */
public final class AdLogReporter {
    public static final String TAG = "YYAdLogReporter";

    private AdLogReporter() {
    }

    public static void logPoolAction(AdResponse response, String poolAct, String poolLoser, String maxSize, String poolSize, String origSiteId, String minSize, AdResponse biddingSuccessResponse, int priceFactor) {
        String reportUrl = AdConfig.get().getSettings().reportUrl;
        // With no report URL the parameters go onto an empty URI, so the logged text holds just
        // the query.
        Uri.Builder builder = Uri.parse(TextUtils.isEmpty(reportUrl) ? "" : reportUrl).buildUpon()
                .appendQueryParameter("event", "pool")
                .appendQueryParameter("act", poolAct)
                .appendQueryParameter("cp", response.getAdInfo().getCp())
                .appendQueryParameter("price", String.valueOf(response.getAdInfo().getRealPrice()))
                .appendQueryParameter("key", response.getAdInfo().getPoolKey())
                .appendQueryParameter("loser", poolLoser)
                .appendQueryParameter("max", maxSize)
                .appendQueryParameter("min", minSize)
                .appendQueryParameter("size", poolSize)
                .appendQueryParameter("site", origSiteId)
                .appendQueryParameter("factor", String.valueOf(priceFactor));
        if (biddingSuccessResponse != null) {
            // win_price is the winner's weighted sort price, while price above is the unweighted
            // real price.
            builder.appendQueryParameter("win_cp", biddingSuccessResponse.getAdInfo().getCp())
                    .appendQueryParameter("win_price", String.valueOf(biddingSuccessResponse.getAdInfo().getSortPrice()));
        }
        String url = builder.build().toString();
        YYLog.logD(TAG, url);
        if (!TextUtils.isEmpty(reportUrl)) {
            // IO is not MAIN, so ExecutorUtils runs send on its background pool and the caller
            // never waits on the network.
            ExecutorUtils.execute(Dispatcher.IO, () -> send(url));
        }
    }

    private static void send(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // getResponseCode is what sends the request; the body is never read, and any failure
            // is only logged, with no retry.
            YYLog.logD(TAG, "report " + connection.getResponseCode());
        } catch (Exception e) {
            YYLog.logD(TAG, "report failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
