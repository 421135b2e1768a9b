// Stand-in for the wall reward SDK's loader: serves the ads its caller queued, fails with
// NO_AD when none are queued, and records every request.
package app.ads.sdk.platform.wall.core.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.ads.sdk.platform.wall.core.ad.RewardAd;

public final class RewardLoadManager {
    public static final int NO_AD = 20001;
    public static final LinkedList<RewardAd> queue = new LinkedList<>();
    public static final List<String> requests = new ArrayList<>();

    public static void load(Context context, String poolId, int mediaId, int countdown, int rewardDuration,
                            RewardLoadListener listener) {
        requests.add(poolId + "," + mediaId + "," + countdown + "," + rewardDuration);
        RewardAd ad = queue.poll();
        if (ad == null) {
            listener.onError(NO_AD, "no ad queued for pool " + poolId);
        } else {
            listener.onLoaded(ad);
        }
    }
}
