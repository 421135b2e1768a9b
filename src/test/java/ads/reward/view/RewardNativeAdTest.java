/*
 * Checks that RewardNativeAd wraps an AdResponse around an AdObject. The getters pass the inner
 * fields through, and price, exposure and click calls reach the wrapped objects. bindView attaches
 * the view and adjusts the click status, and a close takes effect only after a delay on the main
 * looper, notifying the listener once.
 */
package ads.reward.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.sdk.model.AdListener;
import app.ads.sdk.base.response.AdObject;
import app.ads.sdk.base.response.AdResponse;
import app.ads.sdk.base.slot.AdSlot;

@RunWith(RobolectricTestRunner.class)
public class RewardNativeAdTest {
    /**
     * Counts onAdClosed calls so the test can show that two close requests notify only once.
     */
    private int closedCount = 0;

    @Test
    public void wrapsSdkResponseAndClosesOnceAfterDelay() {
        var slot = new AdSlot();
        var inner = new AdObject(slot);
        inner.style = 3;
        inner.material = 1;
        inner.behavior = 12;
        inner.cp = "gdt";
        inner.requestId = "req-9";
        inner.ecpm = 88;
        inner.adType3 = 5;
        var sdkAd = new AdResponse(inner);
        var ad = new RewardNativeAd(sdkAd);
        // slot.inUse is already true right after construction, so wrapping the response marks its
        // slot as in use.
        assertEquals("3 1 12 gdt req-9 88 true", ad.getStyle() + " " + ad.getMaterial() + " " + ad.getBehavior() + " "
                + ad.getCp() + " " + ad.getAdRequestId() + " " + ad.getEcpm() + " " + slot.inUse);

        ad.onPriceChanged(99);
        ad.onViewExposed();
        ad.onViewClicked();
        assertEquals("99 true 1 5", inner.ecpm + " " + sdkAd.exposed + " " + sdkAd.clickCount + " " + ad.getAdType3());

        var view = new View(RuntimeEnvironment.getApplication());
        // With clickFlag 1 and no position set, the first bind stores the view on the response and
        // leaves the flag at 1 and the position at 0. A position of 4 set later survives the
        // second bind.
        ad.getAdObject().getStatus().clickFlag = 1;
        ad.bindView(view);
        assertEquals(view, sdkAd.view);
        assertEquals("1 0", inner.status.clickFlag + " " + inner.status.clickPosition);
        ad.getAdObject().getStatus().clickPosition = 4;
        ad.bindView(view);
        assertEquals(4, inner.status.clickPosition);

        ad.registerViews(view, null, null, null, null, null, new AdListener() {
            @Override public void onAdClosed(AdResponse response) { closedCount++; }
        });
        // The response is still valid with viewClosed set right after two close calls, so the
        // actual close is deferred.
        ad.onViewClosed();
        ad.onViewClosed();
        assertTrue(sdkAd.isValid() && sdkAd.viewClosed);
        // Advancing the paused main looper by 900 ms runs the deferred close. The response becomes
        // invalid, the inner state becomes 2, and the listener has fired exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals("false 2 1", sdkAd.isValid() + " " + inner.status.state + " " + closedCount);
    }
}
