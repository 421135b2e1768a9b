package reader.ads.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.ad.core.AdEnvironment;

/**
 * Persists the reward state: the ad-free time granted by a reward and the last reward id.
 */
public final class RewardStore {
    public static final String PREFS = "reader_reward_store";
    public static final String KEY_FREE_UNTIL = "free_until";
    public static final String KEY_REWARD_ID = "reward_id";

    private static SharedPreferences prefs() {
        return AdEnvironment.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setFreeUntil(long time) {
        prefs().edit().putLong(KEY_FREE_UNTIL, time).apply();
    }

    public static void saveRewardId(String rewardId) {
        prefs().edit().putString(KEY_REWARD_ID, rewardId).apply();
    }
}
