package ads.sdk.core;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.ad.core.store.AdStore;

/**
 * Ad gates (blocked or VIP, today's read time) and the event reports, each built as a map of its
 * fields and kept in {@link #events} in the order sent.
 */
public class AdErrorReporter {
    private static final String TAG = "AdErrorReporter";
    public static final String KEY_AD_BLOCKED = "key_ad_blocked";
    public static final String KEY_READ_TIME = "key_read_time_";
    public static final List<Map<String, String>> events = new ArrayList<>();

    public static boolean canShowAd() {
        return AdStore.getInt(KEY_AD_BLOCKED) == 0;
    }

    public static int getTodayReadTime() {
        return AdStore.getInt(KEY_READ_TIME + YYUtils.getSimpleDate());
    }

    public static void reportEvent(String event, String action) {
        reportEventWithParams(event, action, 0, "", new HashMap<>());
    }

    public static void reportEventWithParams(String event, String action, int value, String label, HashMap<String, String> params) {
        final Map<String, String> report = new HashMap<>(params);
        report.put("event", event);
        report.put("action", action);
        report.put("value", String.valueOf(value));
        report.put("label", label);
        YYLog.logD(TAG, "report " + report);
        synchronized (events) {
            events.add(report);
        }
    }
}
