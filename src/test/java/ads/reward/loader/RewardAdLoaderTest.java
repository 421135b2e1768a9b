/*
 * Runs RewardAdProvider end to end against a wall RewardAd queued in RewardLoadManager. A
 * successful load reports loaded and then bound, records a request string, and hands back a
 * RewardAdHolder whose show, click, close and recycle steps are checked in order. A second load,
 * with no second RewardAd queued, fails with code 20001, and the binder sees that code both as a
 * load failure and as a reported error.
 */
package ads.reward.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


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
    /**
     * Holds binder callback names in arrival order, and the asserts compare the whole list.
     */
    private final List<String> events = new ArrayList<>();
    private RewardAdHolder holder;

    /**
     * Records each callback and keeps the bound RewardAdSpec, cast to RewardAdHolder, so the test
     * can show and recycle it later.
     */
    private final RewardAdBinder binder = new RewardAdBinder() {
        public void onAdLoaded(ad.sdk.AdResponse response) { events.add("loaded"); }
        public void setRewardObject(RewardAdSpec ad) { events.add("bound"); holder = (RewardAdHolder) ad; }
        public void onLoadFailed(int code, String msg, sdk.ad.core.base.slot.AdSlot slot) { events.add("failed " + code); }
        public void reportLoadError(int code, String msg, sdk.ad.core.base.slot.AdSlot slot) { events.add("reported " + code); }
    };

    @Test
    public void wallRewardLoadsShowsAndRecycles() {
        var activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AdSlot slot = new AdSlot();
        slot.info.price = 150;
        slot.info.poolId = "pool-1";
        // Countdown and reward duration are both 30, and they appear as the last two fields of the
        // request string checked below.
        slot.info.countdown = slot.info.rewardDuration = 30;
        var wall = new RewardAd("pool-1");
        RewardLoadManager.queue.add(wall);
        new RewardAdProvider().loadAd(activity, slot, binder);

        assertEquals(Arrays.asList("loaded", "bound"), events);
        // The last entry of requests is the newest one. It starts with the pool id and ends with
        // the countdown and the reward duration.
        assertEquals("pool-1,667,30,30", RewardLoadManager.requests.get(RewardLoadManager.requests.size() - 1));
        // The ecpm 150 is the slot price set above. The request id is empty, which is why two
        // spaces come before 150.
        assertEquals("11 4 yyxxq  150", holder.getStyle() + " " + holder.getMaterial() + " " + holder.getCp() + " "
                + holder.getAdRequestId() + " " + holder.getEcpm());

        var callback = new RecordingCallback();
        holder.showReward(activity, callback);
        wall.click();
        wall.close(true);
        // showReward alone yields verified and show. The wall's click and its rewarded close then
        // add click, rewardClose and close in that order.
        assertEquals(Arrays.asList("verified", "show", "click", "rewardClose", "close"), callback.events);
        holder.onRecycle();
        // Recycling the holder sets released on the underlying wall ad.
        assertTrue(wall.released);

        events.clear();
        new RewardAdProvider().loadAd(activity, slot, binder);
        assertEquals(Arrays.asList("failed 20001", "reported 20001"), events);
    }
}
