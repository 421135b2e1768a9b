package reader.ads.core.base.loader.listener;

import android.app.Activity;

import reader.ads.core.base.response.AdResponse;
import sdk.ad.core.reward.RewardInfo;

/**
 * The host's reward callbacks.
 */
public interface RewardListener {
    void onAdStart();

    void onAdShow(AdResponse response);

    void onError(int code, String message);

    void onReward(Activity activity, RewardInfo reward);

    /**
     * @param rewarded whether the reward was granted
     * @param insert   true for the insert paths, false for the reward video
     */
    void onAdClose(boolean rewarded, boolean insert);
}
