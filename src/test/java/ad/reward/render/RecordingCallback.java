package ad.reward.render;

import java.util.ArrayList;
import java.util.List;

import reader.ads.core.base.response.AdResponse;

public class RecordingCallback implements RewardAdCallback {
    public final List<String> events = new ArrayList<>();

    @Override
    public void onRewardVerified() {
        events.add("verified");
    }

    @Override
    public void onRewardClose() {
        events.add("rewardClose");
    }

    @Override
    public void onRewardError(int code, String msg) {
        events.add("rewardError");
    }

    @Override
    public void onAdShow(AdResponse response) {
        events.add("show");
    }

    @Override
    public void onAdClick(ad.sdk.AdResponse response) {
        events.add("click");
    }

    @Override
    public void onError(int code, String message) {
        events.add("error " + code);
    }

    @Override
    public void onClose(AdResponse response) {
        events.add("close");
    }

    @Override
    public void onAdReleased(ad.sdk.AdResponse response) {
        events.add("released");
    }
}
