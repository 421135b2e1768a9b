package sdk.ad.core.base.obj.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.sdk.AdResponse;
import ad.sdk.model.AdListener;
import adsdk.core.ads.adapter.feed.api.NativeFeedAdAdapter;
import adsdk.core.ads.base.slot.AdSlot;
import adsdk.core.thirdparty.api.model.nativead.NativeAdData;
import sdk.ad.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class NativeAdRenderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdShow(AdResponse response) {
            events.add("show");
        }

        @Override
        public void onAdClick(AdResponse response) {
            events.add("click");
        }
    };

    private NativeFeedAdAdapter registered(View root, View... clickViews) {
        NativeFeedAdAdapter ad = new NativeFeedAdAdapter(new NativeAdData(), new AdSlot());
        ad.registerViews(root, null, null, Arrays.asList(clickViews), null, null, listener);
        return ad;
    }

    @After
    public void tearDown() {
        AdConfig.getInstance().getRenderConfig().disabled = false;
    }

    @Test
    public void registerViewsStoresListenerAndBindsViews() {
        View root = new FrameLayout(context);
        View logo = new View(context);
        View button = new View(context);
        NativeFeedAdAdapter ad = new NativeFeedAdAdapter(new NativeAdData(), new AdSlot());
        ad.registerViews(root, null, logo, Collections.singletonList(button), null, null, listener);

        assertSame(listener, ad.listener);
        assertEquals(Arrays.asList(root, logo, button), ad.getViewInfo().views);
        button.performClick();
        assertEquals(Collections.singletonList("click"), events);
        assertEquals(1, ad.getAdState().clickCount);
    }

    @Test
    public void onShowRecordsShownAndReportsOnlyWhileRenderEnabled() {
        NativeFeedAdAdapter ad = registered(new FrameLayout(context));
        long before = System.currentTimeMillis();
        ad.onShow();
        assertTrue(ad.getAdState().shown && ad.getAdState().showTime >= before);
        assertEquals(1, ad.getAdState().showCount);

        AdConfig.getInstance().getRenderConfig().disabled = true;
        NativeFeedAdAdapter quiet = registered(new FrameLayout(context));
        quiet.onShow();
        quiet.reportExposure();
        assertTrue(quiet.getAdState().shown);
        assertEquals(0, quiet.getAdState().showCount);
        assertFalse(quiet.getAdState().isReported);
        assertEquals(Arrays.asList("show", "show"), events);
    }

    @Test
    public void onClickFindsShakeHintInViewTree() {
        FrameLayout root = new FrameLayout(context);
        TextView hidden = new TextView(context);
        hidden.setText("摇一摇");
        hidden.setVisibility(View.GONE);
        root.addView(hidden);
        NativeFeedAdAdapter ad = registered(root);
        ad.onClick();
        assertFalse(ad.getAdState().hasShakeHint);

        LinearLayout inner = new LinearLayout(context);
        TextView hint = new TextView(context);
        hint.setText("摇动手机了解更多");
        inner.addView(hint);
        root.addView(inner);
        ad.onClick();
        assertTrue(ad.getAdState().hasShakeHint);
        assertEquals(Arrays.asList("click", "click"), events);
    }

    @Test
    public void appInfoMissingOnlyWhenEveryFieldIsEmpty() {
        NativeFeedAdAdapter ad = new NativeFeedAdAdapter(new NativeAdData(), new AdSlot());
        ad.setBehavior(12);
        assertTrue(ad.isAppInfoMissing());
        ad.nativeAd.apiAppInfo = new ApiAppInfo();
        assertTrue(ad.isAppInfoMissing());
        ad.nativeAd.apiAppInfo.permissionsMap.put("camera", "take photos");
        assertFalse(ad.isAppInfoMissing());
        ad.nativeAd.apiAppInfo = new ApiAppInfo();
        ad.nativeAd.apiAppInfo.versionName = "1.0";
        assertFalse(ad.isAppInfoMissing());
    }

    @Test
    public void attachToContainerPutsAdViewIntoContainer() {
        NativeFeedAdAdapter ad = new NativeFeedAdAdapter(new NativeAdData(), new AdSlot());
        FrameLayout container = new FrameLayout(context);
        View old = new View(context);
        container.addView(old);
        ad.attachToContainer(container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) != old && ad.nativeAd.viewRequest != null);
    }
}
