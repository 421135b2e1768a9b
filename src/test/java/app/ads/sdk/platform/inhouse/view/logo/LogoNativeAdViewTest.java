/*
 * Checks how LogoNativeAdView lays out the logo of a wrapped NativeAdData. The logo's reported
 * width and height come from the data's style and priority, and the logo view is placed at
 * bottom-end with a fixed 11 dp height. The icon URL is handed to Glide for loading.
 */
package app.ads.sdk.platform.inhouse.view.logo;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.slot.AdSlot;
import app.ad.api.sdk.model.feed.NativeAdData;
import app.ad.bridge.ydf.NativeAdWrapper;

@RunWith(RobolectricTestRunner.class)
public class LogoNativeAdViewTest {

    @Test
    public void logoSizedByStyleAndPriorityAndLoadedFromIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdData data = new NativeAdData();
        data.style = 40;
        data.priority = 12;
        data.iconUrl = "http://127.0.0.1:1/icon.png";
        // The slot itself is the mix.base AdSlot, while its request and placement use the nested
        // types of ad.slot.AdSlot.
        app.ad.mix.base.slot.AdSlot slot = new app.ad.mix.base.slot.AdSlot();
        slot.request = new AdSlot.AdRequest();
        slot.request.placement = new AdSlot.Placement();
        slot.request.placement.sourceName = "yydsp";
        LogoNativeAdView view = new LogoNativeAdView(activity, new NativeAdWrapper(data, slot), null);
        // getLogoWidth returns style (40) and getLogoHeight returns priority (12).
        assertEquals(40, view.getLogoWidth());
        assertEquals(12, view.getLogoHeight());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.logoView.getLayoutParams();
        // The height is 11 dp converted to pixels, and adjustViewBounds lets the width follow the
        // image's aspect ratio.
        assertEquals(YYUtils.dp2px(11), params.height);
        assertEquals(Gravity.END | Gravity.BOTTOM, params.gravity);
        assertTrue(view.logoView.getAdjustViewBounds());
        // Only the start of a Glide load on logoView is checked, through its target tag, not
        // whether the image arrives.
        assertNotNull(view.logoView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
