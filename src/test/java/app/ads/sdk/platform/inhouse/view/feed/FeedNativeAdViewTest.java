/*
 * Checks that constructing a FeedNativeAdView stores the view on its SplashResponse. Exposure is
 * recorded only once the view is attached through setContentView, and a click raises clickCount by
 * one.
 */
package app.ads.sdk.platform.inhouse.view.feed;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.ads.sdk.base.response.AdObject;
import app.ads.sdk.base.response.splash.SplashResponse;
import app.ads.sdk.base.slot.AdSlot;

@RunWith(RobolectricTestRunner.class)
public class FeedNativeAdViewTest {

    @Test
    public void showsSplashResponseWithExposureAndClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashResponse ad = new SplashResponse(new AdObject(new AdSlot()));
        FeedNativeAdView view = new FeedNativeAdView(activity, ad, null);
        assertSame(view, ad.view);
        // Construction alone does not count as exposure.
        assertFalse(ad.exposed);
        activity.setContentView(view);
        assertTrue(ad.exposed);
        view.performClick();
        assertEquals(1, ad.clickCount);
    }
}
