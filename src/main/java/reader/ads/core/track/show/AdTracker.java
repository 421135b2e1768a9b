/*
 * Singleton counting insert ad shows per advertiser code; track is synchronized so concurrent
 * shows do not lose counts.
 */
package reader.ads.core.track.show;

import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the shows of insert ads per advertiser.
 */
public class AdTracker {
    private static final AdTracker INSTANCE = new AdTracker();
    public final String TAG = "YYAdTracker";
    public final Map<String, Integer> shows = new HashMap<>();

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void track(String cp) {
        Integer count = shows.get(cp);
        // The first show of a code stores 1; e.g. a third call for the same code stores 3.
        shows.put(cp, count == null ? 1 : count + 1);
        YYLog.logD(TAG, "track show " + cp + " " + shows.get(cp));
    }
}
