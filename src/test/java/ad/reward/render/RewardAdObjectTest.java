/*
 * Tests RewardAdHolder as a callback source. One test checks that lifecycle events reach the
 * callback only after showReward and that release is reported once. The other checks that
 * onDestroy clears the reward info only once playback has started.
 */
package ad.reward.render;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ads.reward.loader.RewardAdHolder;
import app.ads.sdk.base.slot.AdSlot;

@RunWith(RobolectricTestRunner.class)
public class RewardAdObjectTest {

    @Test
    public void showVerifiesAndEventsReachCallbackReleaseOnce() {
        var activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        var ad = new RewardAdHolder(null, new AdSlot());
        var callback = new RecordingCallback();
        // This onShow happens before a callback is attached and adds nothing; the recorded list
        // starts with verified, ahead of show.
        ad.onShow();
        ad.showReward(activity, callback);
        ad.onShow();
        ad.onClick();
        ad.onSkip();
        ad.onError(7, "fail");
        ad.onAdReleased();
        // The second release adds nothing, so released appears once.
        ad.onAdReleased();
        assertEquals(Arrays.asList("verified", "show", "click", "skip", "error 7", "released"), callback.events);
    }

    @Test
    public void destroyResetsRewardInfoOnlyDuringPlayback() {
        var ad = new RewardAdHolder(null, new AdSlot());
        ad.rewardInfo.rewardId = "r1";
        // Destroying before onShow keeps rewardId r1; after onShow, destroying resets it to an
        // empty string.
        ad.onDestroy();
        assertEquals("r1", ad.getRewardInfo().rewardId);
        ad.onShow();
        ad.onDestroy();
        assertEquals("", ad.getRewardInfo().rewardId);
    }
}
