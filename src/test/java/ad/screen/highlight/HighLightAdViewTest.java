/*
 * Tests HighLightAdView built over a NativeAdWrapper that has been loaded from queued ad data.
 * Every view shares one listener that records reward, click and close, while AdErrorReporter
 * collects the reported show and click. setUp turns switch 14 on and allowed. The tests cover view
 * binding and the reward-button rule, content sizes from material and screen ratio, description
 * splitting, skins, the free tip, and the base native view's bounds, hit regions, dependency rect
 * and detach cleanup.
 */
package ad.screen.highlight;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.ad.partner.base.theme.ReadThemeMacro;
import com.evveza.common.YYUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

import ad.sdk.AdResponse;
import app.ad.api.sdk.AdSourceChecker;
import app.ad.api.sdk.model.feed.NativeAdData;
import app.ad.bridge.ydf.*;
import app.ad.mix.base.callback.load.NativeAdListener;
import app.ad.mix.base.slot.AdSlot;
import app.ui.listener.item.HitRegion;
import ads.sdk.core.AdErrorReporter;
import sdk.ad.core.AdEnvironment;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import sdk.ad.core.control.switcher.AdSwitchManager;
import sdk.ad.core.helper.RewardHelper;
import sdk.ad.core.store.AdStore;

@RunWith(RobolectricTestRunner.class)
public class HighLightAdViewTest {
    final List<String> events = new ArrayList<>();
    /**
     * Shared by every view via the host lambda in show, so events hold this test's clicks in
     * order.
     */
    final NativeAdListener listener = new NativeAdListener() {
        public void onAdClose() { events.add("close"); }
        public void onAdReward() { events.add("reward"); }
        public void onAdClick(AdResponse r) { events.add("click"); }
    };
    Activity activity;

    @Before
    public void setUp() {
        AdEnvironment.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSwitchManager.instance().enabled.put(14, true);
        AdSwitchManager.instance().allowed.put(14, true);
        AdErrorReporter.events.clear();
    }

    /**
     * Queues one NativeAdData and loads it through NativeAdLoader, then returns the first loaded
     * ad with the given width and height. Material 2 marks the data as video; any other value
     * leaves it an image.
     */
    NativeAdWrapper ad(String desc, int material, int width, int height) {
        NativeAdData data = new NativeAdData();
        data.title = "Title";
        data.desc = desc;
        // The cover URL points at loopback port 1, so no real image is fetched.
        data.imageUrls.add("http://127.0.0.1:1/cover.png");
        data.priority = com.evveza.ad.R.mipmap.yyad_icon_baidu;
        data.videoAd = material == 2;
        AdSourceChecker.getInstance().queue.add(data);
        List<NativeAdContract> loaded = new ArrayList<>();
        new NativeAdLoader().loadAds(activity, Recorder.slot(new AdSlot(), 1), listener, loaded::addAll);
        NativeAdWrapper ad = (NativeAdWrapper) loaded.get(0);
        ad.adState.width = width;
        ad.adState.height = height;
        return ad;
    }

    /**
     * Works only when the background is a ColorDrawable; callers use it just on views whose
     * background the view sets as a colour.
     */
    int bg(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    HighLightAdView<NativeAdWrapper> show(NativeAdWrapper ad) {
        return new HighLightAdView<>(activity, ad, host -> host.setAdEventListener(listener));
    }

    @Test
    public void bindsViewsClosesAndShowsRewardButtonByRule() {
        var view = show(ad("", 1, 100, 50));
        // An empty description makes the desc view show the title. The reward button is visible
        // while switch 14 allows it and no reward info is stored for today.
        assertEquals("Title", view.desc.getText().toString());
        assertEquals("查看详情", view.tvButton.getText().toString());
        assertEquals(View.VISIBLE, view.rewardVideoButton.getVisibility());
        view.rewardVideoButton.performClick();
        view.button.performClick();
        view.closeButton.performClick();
        assertEquals(Arrays.asList("reward", "click", "close"), events);
        // The first reporter event is the show and the second is the click, which carries event
        // 12-66-1.
        assertEquals("12-66-1", AdErrorReporter.events.get(1).get("event"));
        assertEquals("show click", AdErrorReporter.events.get(0).get("action") + " " + AdErrorReporter.events.get(1).get("action"));

        // Today's reward info being set hides the reward button. Clearing it while switch 14 is
        // disallowed hides it too. These two views add no reporter events, so the count stays at
        // 2.
        AdStore.putString(RewardHelper.KEY_REWARD_INFO + YYUtils.getSimpleDate(), "done");
        assertEquals(View.GONE, show(ad("", 1, 100, 50)).rewardVideoButton.getVisibility());
        AdStore.putString(RewardHelper.KEY_REWARD_INFO + YYUtils.getSimpleDate(), "");
        AdSwitchManager.instance().allowed.put(14, false);
        assertEquals(View.GONE, show(ad("", 1, 100, 50)).rewardVideoButton.getVisibility());
        assertEquals(2, AdErrorReporter.events.size());
    }

    @Test
    public void sizesFromScreenRatioAndMaterial() {
        var image = show(ad("", 1, 100, 50));
        // An image ad gets width 290 and height (int)(290 × 0.5636) = 163, with the image as a
        // click view and no video container. The offset adds 190 dip of extra height below the
        // content.
        assertEquals(290, image.contentWidth);
        assertEquals((int) (290 * 0.5636f), image.contentHeight);
        assertTrue(image.clickViews.contains(image.image));
        assertNull(image.videoContainer);
        assertArrayEquals(new int[]{0, image.contentHeight + YYUtils.dip2px(activity, 190)}, image.getOffset());

        var video = show(ad("", 2, 50, 100));
        // A video ad (material 2, 50 × 100) gets (int)(290 × 0.7272) = 210 and clicks through its
        // video container. interactionType 64 makes only the video interactive.
        assertEquals((int) (290 * 0.7272f), video.contentHeight);
        assertTrue(video.clickViews.contains(video.videoContainer));
        video.adData.nativeAd.interactionType = 64;
        assertTrue(video.isInteractive() && !image.isInteractive());

        // On a 320 × 640 dp screen the same video ad grows to (int)(290 × 1.04) = 301.
        RuntimeEnvironment.setQualifiers("w320dp-h640dp");
        assertEquals((int) (290 * 1.04f), show(ad("", 2, 50, 100)).contentHeight);
    }

    @Test
    public void splitsDescriptionAppliesSkinsAndShowsFreeTip() {
        var view = show(ad("A|B|C|D", 1, 100, 50));
        // A description of four parts separated by pipes fills title, type, state and words in
        // that order. With only three filled parts, as in "A|B|C|", the title stays empty.
        assertEquals("A B C D", view.title.getText() + " " + view.ad_type.getText() + " " + view.ad_state.getText() + " " + view.ad_words.getText());
        var few = show(ad("A|B|C|", 1, 100, 50));
        assertEquals("", few.title.getText().toString());

        // Skin 5 gives the image mask a translucent black and the theme-5 title colour. Skin 6
        // colours the button mask but hides it. Skin 0 makes the icon mask transparent. Skin 42
        // has no theme and falls back to theme 0's colour.
        view.setSkin(5);
        assertEquals(0x33000000, bg(view.imageMask));
        assertEquals(ReadThemeMacro.colorMap.get(5).primaryColor, view.title.getCurrentTextColor());
        view.setSkin(6);
        assertEquals(0x7d000000, bg(view.buttonMask));
        assertEquals(View.GONE, view.buttonMask.getVisibility());
        view.setSkin(0);
        assertEquals(Color.TRANSPARENT, bg(view.iconMask));
        view.setSkin(42);
        assertEquals(ReadThemeMacro.colorMap.get(0).primaryColor, view.title.getCurrentTextColor());

        // With maxEcpm 1 and showStatus 5, attach shows the free tip with one of two texts and
        // starts an animation on it.
        view.adData.adState.maxEcpm = 1;
        view.adData.adState.showStatus = 5;
        view.attach();
        assertEquals(View.VISIBLE, view.free_tip.getVisibility());
        assertTrue(Arrays.asList("点击领特权", "点击免5分钟广告").contains(view.free_tip.getText().toString()));
        assertNotNull(view.free_tip.getAnimation());
    }

    @Test
    public void baseNativeViewRules() {
        NativeAdWrapper ad = ad("", 1, 100, 50);
        var view = show(ad);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 50);
        lp.leftMargin = 10;
        root.addView(view.hostView, lp);
        // Idling the main looper lets the layout pass run, so the window location reflects the 10
        // px left margin.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        int[] loc = new int[2];
        view.hostView.getLocationInWindow(loc);
        assertEquals(10, loc[0]);
        assertEquals(new RectF(loc[0], loc[1], loc[0] + 100, loc[1] + 50), view.getBounds());

        HitRegion first = new HitRegion(1, 0, 0, 50, 50);
        HitRegion second = new HitRegion(2, 0, 0, 100, 100);
        view.addHitRegion(first);
        view.addHitRegion(second);
        // The point (10,10) lies in both regions and the first one added wins. (70,70) lies only
        // in the second, and (200,200) lies in neither.
        assertSame(first, view.hitTest(10, 10));
        assertSame(second, view.hitTest(70, 70));
        assertNull(view.hitTest(200, 200));

        // The dependency keeps the width of 100 but replaces the height with 77, and readLocation
        // moves the location down by 30.
        view.setRectDependency(true, 30, 77);
        int[] size = new int[2];
        view.getSize(size);
        assertArrayEquals(new int[]{100, 77}, size);
        int[] out = new int[2];
        view.readLocation(out);
        assertArrayEquals(new int[]{loc[0], loc[1] + 30}, out);

        // Detach resets display status 3 to 0, marks the ad notified, and clears the host
        // background to transparent.
        ad.adState.displayState.status = 3;
        view.attach();
        view.hostView.setBackgroundColor(Color.RED);
        view.detach();
        assertEquals(0, ad.adState.displayState.status);
        assertTrue(ad.adState.isNotified);
        assertEquals(Color.TRANSPARENT, bg(view.hostView));
        config.AdConfig.getInstance().getSettings().resetBackground = false;
        view.attach();
        view.hostView.setBackgroundColor(Color.RED);
        view.detach();
        // The setting is restored before the assertion so a failure cannot leave background reset
        // off for later tests; with it off, detach kept the red background.
        config.AdConfig.getInstance().getSettings().resetBackground = true;
        assertEquals(Color.RED, bg(view.hostView));
    }
}
