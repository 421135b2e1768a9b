/*
 * Stand-in for the ad network SDK that answers the ad pool's slot requests (not rebuilt). It
 * serves the ads its caller queued for a placement id (up to the placement's count), fails with
 * ERROR_NO_AD when none are queued, records every slot it was asked for, and answers on the main
 * thread as the network SDKs do.
 */
package adsdk.core.thirdparty.api.pool;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adsdk.ad.core.base.response.AdResponse;
import adsdk.ad.core.base.slot.AdSlot;

public class PoolAdNetwork {
    public static final int ERROR_NO_AD = 40004;
    private static final PoolAdNetwork INSTANCE = new PoolAdNetwork();
    private final Map<String, List<AdResponse>> queued = new HashMap<>();
    public final List<AdSlot> requests = new ArrayList<>();

    public static PoolAdNetwork getInstance() {
        return INSTANCE;
    }

    public synchronized void queue(String placeId, AdResponse... responses) {
        List<AdResponse> list = queued.get(placeId);
        if (list == null) {
            list = new ArrayList<>();
            queued.put(placeId, list);
        }
        for (AdResponse response : responses) {
            list.add(response);
        }
    }

    public synchronized void reset() {
        queued.clear();
        requests.clear();
    }

    public void loadAds(AdSlot slot, Callback callback) {
        List<AdResponse> served = new ArrayList<>();
        synchronized (this) {
            requests.add(slot);
            List<AdResponse> list = queued.get(slot.placement.placeId);
            while (list != null && !list.isEmpty() && served.size() < Math.max(1, slot.placement.count)) {
                served.add(list.remove(0));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (served.isEmpty()) {
                callback.onError(ERROR_NO_AD, "no ad queued for " + slot.placement.placeId);
            } else {
                callback.onLoaded(served);
            }
        });
    }

    public interface Callback {
        void onLoaded(List<AdResponse> ads);

        void onError(int code, String message);
    }
}
