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

import com.evveza.ad.base.response.app.YYAdAppInfo;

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
import sdk.ad.config.AdConfig;
import sdk.ad.core.base.slot.AdSlot;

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

    @After
    public void tearDown() {
        AdConfig.getInstance().getRenderConfig().disabled = false;
    }

    @Test
    public void registerViewsStoresListenerAndBindsViews() {
        TestNativeAd ad = new TestNativeAd("ad", new AdSlot());
        View root = new FrameLayout(context);
        View video = new View(context);
        View logo = new View(context);
        View button = new View(context);
        ad.registerViews(root, video, logo, Collections.singletonList(button), null, null, listener);

        assertSame(listener, ad.listener);
        assertSame(root, ad.getViewInfo().rootView);
        assertEquals(Arrays.asList(root, video, logo, button), ad.getViewInfo().views);
        button.performClick();
        assertEquals(Collections.singletonList("click"), events);
        assertEquals(1, ad.getAdState().clickCount);
    }

    @Test
    public void onShowRecordsShownAndReportsOnlyWhileRenderEnabled() {
        TestNativeAd ad = new TestNativeAd("ad", new AdSlot());
        ad.registerViews(null, null, null, null, null, null, listener);
        long before = System.currentTimeMillis();
        ad.onShow();
        assertTrue(ad.getAdState().shown);
        assertTrue(ad.getAdState().showTime >= before);
        assertEquals(1, ad.getAdState().showCount);

        AdConfig.getInstance().getRenderConfig().disabled = true;
        TestNativeAd quiet = new TestNativeAd("ad", new AdSlot());
        quiet.registerViews(null, null, null, null, null, null, listener);
        quiet.onShow();
        quiet.reportExposure();
        assertTrue(quiet.getAdState().shown);
        assertEquals(0, quiet.getAdState().showCount);
        assertFalse(quiet.getAdState().isReported);
        assertEquals(Arrays.asList("show", "show"), events);
    }

    @Test
    public void onClickFindsShakeHintInViewTree() {
        TestNativeAd ad = new TestNativeAd("ad", new AdSlot());
        FrameLayout root = new FrameLayout(context);
        TextView hidden = new TextView(context);
        hidden.setText("摇一摇");
        hidden.setVisibility(View.GONE);
        root.addView(hidden);
        ad.registerViews(root, null, null, null, null, null, listener);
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
        TestNativeAd ad = new TestNativeAd("ad", new AdSlot());
        assertTrue(ad.isAppInfoMissing());
        ad.appInfo = new YYAdAppInfo("cp", "app", "", "", "pkg");
        assertTrue(ad.isAppInfoMissing());
        ad.appInfo.permissionsMap.put("camera", "take photos");
        assertFalse(ad.isAppInfoMissing());
        ad.appInfo = new YYAdAppInfo("cp", "app", "", "1.0", "pkg");
        assertFalse(ad.isAppInfoMissing());
    }

    @Test
    public void attachToContainerPutsAdViewIntoContainer() {
        TestNativeAd ad = new TestNativeAd("hello", new AdSlot());
        FrameLayout container = new FrameLayout(context);
        container.addView(new View(context));
        ad.attachToContainer(container);
        assertEquals(1, container.getChildCount());
        assertEquals("hello", ((TextView) container.getChildAt(0)).getText().toString());
    }
}
