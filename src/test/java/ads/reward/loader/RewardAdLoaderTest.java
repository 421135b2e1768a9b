package ads.reward.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.reward.render.RecordingCallback;
import ad.reward.render.RewardAdBinder;
import ad.reward.render.RewardAdSpec;
import ads.reward.provider.RewardAdProvider;
import app.ads.sdk.base.slot.AdSlot;
import app.ads.sdk.platform.wall.core.ad.RewardAd;
import app.ads.sdk.platform.wall.core.loader.RewardLoadManager;

@RunWith(RobolectricTestRunner.class)
public class RewardAdLoaderTest {
    private final List<String> events = new ArrayList<>();
    private RewardAdHolder holder;

    private final RewardAdBinder binder = new RewardAdBinder() {
        @Override
        public void onAdLoaded(ad.sdk.AdResponse response) {
            events.add("loaded");
        }

        @Override
        public void setRewardObject(RewardAdSpec ad) {
            events.add("bound");
            holder = (RewardAdHolder) ad;
        }

        @Override
        public void onLoadFailed(int code, String msg, sdk.ad.core.base.slot.AdSlot slot) {
            events.add("failed " + code);
        }

        @Override
        public void reportLoadError(int code, String msg, sdk.ad.core.base.slot.AdSlot slot) {
            events.add("reported " + code);
        }
    };

    @Test
    public void wallRewardLoadsShowsAndRecycles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSlot slot = new AdSlot();
        slot.info.price = 150;
        slot.info.poolId = "pool-1";
        slot.info.countdown = 15;
        slot.info.rewardDuration = 30;
        RewardAd wall = new RewardAd("pool-1");
        RewardLoadManager.queue.add(wall);
        new RewardAdProvider().loadAd(activity, slot, binder);

        assertEquals(Arrays.asList("loaded", "bound"), events);
        assertEquals("pool-1,667,15,30", RewardLoadManager.requests.get(RewardLoadManager.requests.size() - 1));
        assertEquals(11, holder.getStyle());
        assertEquals(4, holder.getMaterial());
        assertEquals("yyxxq", holder.getCp());
        assertEquals("", holder.getAdRequestId());
        assertEquals(150, holder.getEcpm());

        RecordingCallback callback = new RecordingCallback();
        holder.showReward(activity, callback);
        wall.click();
        wall.close(true);
        assertEquals(Arrays.asList("verified", "show", "click", "rewardClose", "close"), callback.events);
        holder.onRecycle();
        assertTrue(wall.released);

        events.clear();
        new RewardAdProvider().loadAd(activity, slot, binder);
        assertEquals(Arrays.asList("failed 20001", "reported 20001"), events);
    }
}
