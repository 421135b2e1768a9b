/*
 * Static reward hooks that RewardAdObject calls for dismissal and for its reward-verified check.
 */
package ad.reward.render;

public final class RewardAdHelper {

    public static void dismissReward(RewardAdSpec rewardAd) {
    }

    /**
     * 获取激励状态
     */
    public static boolean isRewardEnabled(RewardAdSpec rewardAd) {
        return true;
    }
}
