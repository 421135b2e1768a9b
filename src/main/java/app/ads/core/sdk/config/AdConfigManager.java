/*
 * A singleton that builds an AdSpace for a site sized to the screen in pixels. It also keeps
 * in-memory counts of reported events per site and event, logging each report.
 */
package app.ads.core.sdk.config;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.Map;

import app.ads.core.sdk.space.AdSpace;

/**
 * Creates the ad spaces of the sites and counts the events reported for each site.
 */
public class AdConfigManager {
    public static final String TAG = "AdConfigManager";
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public final Map<String, Integer> reports = new HashMap<>();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public AdSpace createAdSpace(Context context, int siteId) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSpace(siteId, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * This is synchronized with getReportCount on the same instance, so a report's read and
     * increment cannot interleave with another report.
     */
    public synchronized void report(int siteId, int event, String extra) {
        // Keys join site and event; for example, site 5 with event 2 gives "5:2", and that key's
        // first report stores 1.
        String key = siteId + ":" + event;
        reports.put(key, getReportCount(siteId, event) + 1);
        YYLog.logD(TAG, "report site: " + siteId + " event: " + event + " extra: " + extra);
    }

    public synchronized int getReportCount(int siteId, int event) {
        Integer count = reports.get(siteId + ":" + event);
        return count == null ? 0 : count;
    }
}
