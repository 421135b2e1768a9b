/*
 * Reward extra for a video, marked by type 100.
 */
package reader.ads.core.model.data.reward;

import reader.ads.core.model.data.reward.extra.RewardExtra;

public class RewardVideo extends RewardExtra {
    public RewardVideo() {
        type = 100;
    }
}
