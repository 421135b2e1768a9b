/* Stand-in for the ad network that answers the reader loaders (app.reader.core): it serves the ads its caller queued for a site, fails with NO_AD when none are queued, and records every request. */
package app.reader.core.ad.network;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reader.core.ad.loader.AdRequestBuilder;

public final class AdNetwork {
    public static final int NO_AD = 20001;

    public interface Callback {
        void onLoaded(List<Object> ads);

        void onError(int code, String msg);
    }

    public static final List<AdRequestBuilder> requests = new ArrayList<>();
    private static final Map<Integer, Deque<List<Object>>> queued = new HashMap<>();

    public static synchronized void queue(int siteId, Object... ads) {
        queued.computeIfAbsent(siteId, k -> new ArrayDeque<>()).add(new ArrayList<>(List.of(ads)));
    }

    public static void request(AdRequestBuilder request, Callback callback) {
        List<Object> ads;
        synchronized (AdNetwork.class) {
            requests.add(request);
            Deque<List<Object>> deque = queued.get(request.adSiteId);
            ads = deque == null ? null : deque.poll();
        }
        if (ads == null) {
            callback.onError(NO_AD, "no ad");
        } else {
            callback.onLoaded(ads);
        }
    }
}
