/*
 * Robolectric tests for NativeFeedAdAdapter wrapped around the stub NativeAdData, checking view
 * binding, click, show and skip callbacks, the shake-hint lookup, the storage permission request
 * for behavior 12, the app-info check and container attachment. Most tests build the adapter
 * through registered(), drive it by clicking views or calling its handlers directly, and then
 * inspect its ad state, Robolectric shadows and the events list. The render flag is set on the
 * object AdConfig.getInstance() returns rather than on the test instance, so tearDown clears it
 * after every test to keep one test's setting out of the next.
 */
package sdk.ad.core.base.obj.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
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
    /**
     * Each listener callback appends one tag, and tests compare events.toString() such as "[click,
     * click]", so both order and count are checked; JUnit 4 makes a new test instance per test, so
     * the list starts empty each time.
     */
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

        @Override
        public void onAdSkip() {
            events.add("skip");
        }
    };

    /**
     * Registers root, logo and click views with the shared listener and passes null for the other
     * slots; a call such as registered(root, null) passes a null logo and an empty click list.
     */
    private NativeFeedAdAdapter registered(View root, View logo, View... clickViews) {
        var ad = new NativeFeedAdAdapter(new NativeAdData(), new AdSlot());
        ad.registerViews(root, null, logo, Arrays.asList(clickViews), null, null, listener);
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
        var ad = registered(root, logo, button);
        assertSame(listener, ad.listener);
        // The recorded view list keeps root first, then the logo, then the click views in the
        // order given.
        assertEquals(Arrays.asList(root, logo, button), ad.getViewInfo().views);
        // A real click on the bound button must travel through the adapter to onAdClick exactly
        // once, which also raises clickCount to 1.
        button.performClick();
        assertEquals("[click]", events.toString());
        assertEquals(1, ad.getAdState().clickCount);
    }

    @Test
    public void skipReachesListenerAsSkip() {
        registered(new FrameLayout(context), null).notifySkip();
        assertEquals("[skip]", events.toString());
    }

    @Test
    public void onShowRecordsShownAndReportsOnlyWhileRenderEnabled() {
        var ad = registered(new FrameLayout(context), null);
        ad.onShow();
        // A showTime above zero shows that onShow records a timestamp as well as the shown flag.
        assertTrue(ad.getAdState().shown && ad.getAdState().showTime > 0);
        assertEquals(1, ad.getAdState().showCount);

        // With rendering disabled, the second adapter still marks itself shown and still fires
        // onAdShow, but it neither counts the show nor reports exposure; the expected "[show,
        // show]" holds one event from each adapter.
        AdConfig.getInstance().getRenderConfig().disabled = true;
        var quiet = registered(new FrameLayout(context), null);
        quiet.onShow();
        quiet.reportExposure();
        assertTrue(quiet.getAdState().shown);
        assertFalse(quiet.getAdState().showCount > 0 || quiet.getAdState().isReported);
        assertEquals("[show, show]", events.toString());
    }

    @Test
    public void onClickFindsShakeHintInViewTree() {
        FrameLayout root = new FrameLayout(context);
        TextView hint = new TextView(context);
        hint.setText("摇一摇");
        // A hidden hint sitting directly under the root must not count as a shake hint.
        hint.setVisibility(View.GONE);
        root.addView(hint);
        var ad = registered(root, null);
        ad.onClick();
        assertFalse(ad.getAdState().hasShakeHint);

        // The same hint, now visible and one level down inside a LinearLayout, must be found, so
        // the lookup has to descend into nested view groups.
        root.removeView(hint);
        LinearLayout inner = new LinearLayout(context);
        hint.setVisibility(View.VISIBLE);
        inner.addView(hint);
        root.addView(inner);
        ad.onClick();
        assertTrue(ad.getAdState().hasShakeHint);
        assertEquals("[click, click]", events.toString());
    }

    @Test
    public void downloadClickInActivityRequestsStoragePermissionUntilGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        var ad = registered(new FrameLayout(activity), null);
        ad.onClick();
        // Under the default behavior a click requests no permission at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ad.setBehavior(12);
        ad.onClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Permission is granted on the application, and a fresh activity is built so its shadow
        // has no earlier request; a null result then proves the click asked for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        var download = registered(new FrameLayout(granted), null);
        download.setBehavior(12);
        download.onClick();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void appInfoMissingOnlyWhenEveryFieldIsEmpty() {
        var ad = new NativeFeedAdAdapter(new NativeAdData(), new AdSlot());
        ad.setBehavior(12);
        // A null apiAppInfo and an empty ApiAppInfo both count as missing; one permission entry
        // alone, or a versionName alone, is enough to count as present.
        assertTrue(ad.isAppInfoMissing());
        ad.nativeAd.apiAppInfo = new ApiAppInfo();
        assertTrue(ad.isAppInfoMissing());
        ad.nativeAd.apiAppInfo.permissionsMap.put("camera", "take photos");
        assertFalse(ad.isAppInfoMissing());
        // A fresh ApiAppInfo replaces the old one so the permission entry added earlier cannot
        // hide the versionName case.
        ad.nativeAd.apiAppInfo = new ApiAppInfo();
        ad.nativeAd.apiAppInfo.versionName = "1.0";
        assertFalse(ad.isAppInfoMissing());
    }

    @Test
    public void attachToContainerPutsAdViewIntoContainer() {
        var ad = new NativeFeedAdAdapter(new NativeAdData(), new AdSlot());
        FrameLayout container = new FrameLayout(context);
        // The container already holds a TextView, so a child count of 1 afterwards proves the old
        // child was replaced rather than the ad view being appended.
        container.addView(new TextView(context));
        ad.attachToContainer(container);
        assertEquals(1, container.getChildCount());
        // The stub's createView returns a FrameLayout and keeps the request it was given, so these
        // two checks show that attachToContainer built its view through createView.
        assertTrue(container.getChildAt(0) instanceof FrameLayout && ad.nativeAd.viewRequest != null);
    }
}
