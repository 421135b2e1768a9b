/*
 * Records each RewardAdCallback event as a short label in call order so a test can compare the
 * whole sequence with one list assertion. Reward errors and plain errors get different labels, and
 * only onError keeps its code.
 */
package ad.reward.render;

import java.util.ArrayList;
import java.util.List;

import reader.ads.core.base.response.AdResponse;

public class RecordingCallback implements RewardAdCallback {
    /**
     * Labels accumulate for the object's lifetime; nothing here clears them.
     */
    public final List<String> events = new ArrayList<>();

    public void onRewardVerified() { events.add("verified"); }
    public void onRewardClose() { events.add("rewardClose"); }
    public void onRewardError(int code, String msg) { events.add("rewardError"); }
    public void onAdShow(AdResponse response) { events.add("show"); }
    public void onAdClick(ad.sdk.AdResponse response) { events.add("click"); }
    public void onAdSkip() { events.add("skip"); }
    public void onError(int code, String message) { events.add("error " + code); }
    public void onClose(AdResponse response) { events.add("close"); }
    public void onAdReleased(ad.sdk.AdResponse response) { events.add("released"); }
}
