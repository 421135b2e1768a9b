package sdk.ad.core.reward;

/**
 * Reward settings of one reward ad: the reward id and the extra data reported with it.
 */
public class RewardInfo {
    public String rewardId = "";
    public String extraData = "";

    public void reset() {
        rewardId = "";
        extraData = "";
    }
}
