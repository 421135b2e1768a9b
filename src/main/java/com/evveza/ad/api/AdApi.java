package com.evveza.ad.api;

import android.text.TextUtils;

import com.evveza.common.YYLog;
import com.lrz.coroutine.Dispatcher;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import reader.ads.config.AdConfig;
import reader.common.base.task.ExecutorUtils;

/**
 * Reports to the app's server at the address from the ad settings.
 */
public final class AdApi {
    public static final String TAG = "YYAdApi";

    /**
     * Posts a granted reward (site, advertiser, extra data, read time) as a form, off the main
     * thread. Nothing is sent while no report address is set.
     */
    public static void reportReward(int siteId, String cp, String extra, int userReadTime) {
        String url = AdConfig.getInstance().getSettings().rewardReportUrl;
        if (TextUtils.isEmpty(url)) return;
        String body = "siteId=" + siteId + "&cp=" + encode(cp) + "&extra=" + encode(extra) + "&readTime=" + userReadTime;
        ExecutorUtils.schedule(Dispatcher.IO, () -> post(url, body), 0L);
    }

    private static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static void post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            YYLog.logD(TAG, "reportReward " + connection.getResponseCode());
        } catch (Exception e) {
            YYLog.logD(TAG, "reportReward failed " + e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
