package adsdk.ad.core.manager.pool.filter;

import com.evveza.common.YYLog;

import adsdk.ad.core.base.request.AdRequest;

public final class PoolFilter {
    public static final String TAG = "YYPoolFilter";

    private PoolFilter() {
    }

    /**
     * Filter type 0 keeps every request; any other type keeps only the placements of that type.
     */
    public static boolean filter(PoolListener pool, AdRequest request, int type) {
        boolean filtered = type != 0 && request.placement.type != type;
        if (filtered) {
            YYLog.logD(TAG, "filtered placeId: " + request.placement.placeId + " type: " + request.placement.type
                    + " filter: " + type + " pool count: " + pool.getAdCount());
        }
        return filtered;
    }
}
