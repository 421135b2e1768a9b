package ads.reward.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    private int closedCount = 0;

    @Test
    public void wrapsSdkResponseAndClosesOnceAfterDelay() {
        AdSlot slot = new AdSlot();
        AdObject inner = new AdObject(slot);
        inner.style = 3;
        inner.material = 1;
        inner.behavior = 12;
        inner.cp = "gdt";
        inner.requestId = "req-9";
        inner.ecpm = 88;
        inner.adType3 = 5;
        AdResponse sdkAd = new AdResponse(inner);
        RewardNativeAd ad = new RewardNativeAd(sdkAd);
        assertEquals(3, ad.getStyle());
        assertEquals(1, ad.getMaterial());
        assertEquals(12, ad.getBehavior());
        assertEquals("gdt", ad.getCp());
        assertEquals("req-9", ad.getAdRequestId());
        assertEquals(88, ad.getEcpm());
        assertTrue(slot.inUse);

        ad.onPriceChanged(99);
        ad.onViewExposed();
        ad.onViewClicked();
        assertEquals(99, inner.ecpm);
        assertTrue(sdkAd.exposed);
        assertEquals(1, sdkAd.clickCount);
        assertEquals(5, ad.getAdType3());

        View view = new View(RuntimeEnvironment.getApplication());
        ad.getAdObject().getStatus().clickFlag = 1;
        ad.bindView(view);
        assertEquals(view, sdkAd.view);
        assertEquals(1, inner.status.clickFlag);
        assertEquals(0, inner.status.clickPosition);
        ad.getAdObject().getStatus().clickPosition = 4;
        ad.bindView(view);
        assertEquals(4, inner.status.clickPosition);

        ad.registerViews(view, null, null, null, null, null, new AdListener() {
            @Override
            public void onAdClosed(AdResponse response) {
                closedCount++;
            }
        });
        ad.onViewClosed();
        ad.onViewClosed();
        assertFalse(ad.closed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(sdkAd.isValid());
        assertEquals(2, inner.status.state);
        assertEquals(1, closedCount);
    }
}
