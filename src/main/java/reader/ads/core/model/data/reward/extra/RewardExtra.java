package reader.ads.core.model.data.reward.extra;

/**
 * Extra data of a reward; type 100 is a RewardVideo.
 */
public class RewardExtra {
    public int type;
}
