/*
 * Tests SplashAdLoader through the SiteAdLoader session that AdManager shares between loaders. Ads
 * queued on the AdSourceChecker singleton stand in for network responses, and a recording callback
 * captures the order of events. The tests cover splash versus insert display types, a native ad
 * delivered later by the SDK loader, detach, refresh and close, per-resume reporting, and a failed
 * network request. setUp clears the singleton's queue and request log, because that state
 * otherwise carries over from earlier tests.
 */
package app.ads.core.mediation.loader.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ad.api.sdk.AdSourceChecker;
import app.ad.api.sdk.model.feed.NativeAdData;
import app.ads.core.mediation.loader.nativead.NativeAdLoaderTest;
import app.ads.core.mediation.pool.site.SiteAdLoader;
import app.ads.core.sdk.config.AdConfigManager;
import app.ads.core.sdk.loader.splash.AdCallback;
import app.ads.core.sdk.response.AdResponse;
import app.ads.core.sdk.session.AdManager;
import app.ads.core.sdk.session.AdSession;
import app.ads.sdk.platform.base.view.nativead.BaseNativeAdView;

@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {

    /**
     * Keeps every event name in order and every AdResponse passed to onSuccess, so a test can
     * later check the shown flag on the delivered response.
     */
    static class Callback implements AdCallback {
        final View cover = new View(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        final List<AdResponse> responses = new ArrayList<>();

        @Override
        public View getView() {
            return cover;
        }

        @Override
        public void onLoading() {
            events.add("loading");
        }

        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onSuccess(AdResponse response) {
            responses.add(response);
            events.add("success");
        }

        @Override
        public void onClose() {
            events.add("close");
        }

        @Override
        public void onError(int code, String message) {
            events.add("error " + code);
        }
    }

    private final AdSourceChecker network = AdSourceChecker.getInstance();

    @Before
    public void setUp() {
        // Clearing both lists makes requests.get(0) and requests.size() count only the current
        // test's requests.
        network.queue.clear();
        network.requests.clear();
    }

    /**
     * Queues one ad with the given display type, title and style, and returns it so the test can
     * fire its listener.
     */
    private NativeAdData queue(int displayType, String title, int style) {
        NativeAdData ad = new NativeAdData();
        ad.displayType = displayType;
        ad.title = title;
        ad.style = style;
        network.queue.add(ad);
        return ad;
    }

    @Test
    public void splashModeOnlyForTypeOneAndSplashReachesCallback() {
        // AdManager returns this same SiteAdLoader instance for key 1. The SplashAdLoader(2)
        // leaves splashMode off, and a later SplashAdLoader(1) turns it on in that shared session.
        SiteAdLoader site = (SiteAdLoader) new SplashAdLoader(2).session;
        assertSame(AdManager.getInstance().getSession(1, SiteAdLoader.class), site);
        assertFalse(site.splashMode);
        SplashAdLoader loader = new SplashAdLoader(1);
        assertTrue(site.splashMode);

        // The title "Open" comes back from getAdTitle and style 3 from getAdSize.
        NativeAdData ad = queue(SiteAdLoader.DISPLAY_SPLASH, "Open", 3);
        Callback callback = new Callback();
        loader.loadAd(RuntimeEnvironment.getApplication(), callback);
        assertEquals(SiteAdLoader.DISPLAY_SPLASH, network.requests.get(0).displayType);
        assertEquals("Open", loader.getAdTitle());
        assertEquals(3, loader.getAdSize());
        assertTrue(loader.isSplashReady());
        assertEquals(AdSession.STATE_READY, loader.getAdState());
        // A parent on cover shows the ad view was attached when the load succeeded.
        assertNotNull(callback.cover.getParent());

        // Listener events after the load are appended after "loading" and "success". The onError
        // that follows onClose is still forwarded as "error 5".
        ad.listener.onShow();
        ad.listener.onClose();
        ad.listener.onError(5, "render");
        assertEquals(List.of("loading", "success", "show", "close", "error 5"), callback.events);
        assertTrue(callback.responses.get(0).shown);
    }

    @Test
    public void insertReachesCallback() {
        // With type 3 and an insert ad, no "loading" event is expected, unlike the type 1 splash
        // case.
        SplashAdLoader loader = new SplashAdLoader(3);
        NativeAdData insert = queue(SiteAdLoader.DISPLAY_INSERT, "Insert", 1);
        Callback callback = new Callback();
        loader.loadAd(RuntimeEnvironment.getApplication(), callback);
        insert.listener.onShow();
        insert.listener.onClose();
        assertEquals(List.of("success", "show", "close"), callback.events);
        assertTrue(callback.responses.get(0).shown);
    }

    @Test
    public void nativeResponseIsRenderedBySdkAndItsEventsReachTheCallback() {
        SplashAdLoader loader = new SplashAdLoader(3);
        Callback callback = new Callback();
        // Nothing is queued yet, so this load first yields "error 204". The SDK load then binds
        // "Native" into the session and produces "success".
        loader.loadAd(RuntimeEnvironment.getApplication(), callback);
        NativeAdData data = NativeAdLoaderTest.loadNative("Native", (SiteAdLoader) loader.session);
        assertEquals("Native", loader.getAdTitle());
        assertTrue(callback.cover.getParent() instanceof BaseNativeAdView);

        data.listener.onShow();
        data.listener.onClick();
        data.listener.onError(4, "render");
        data.listener.onClose();
        // onClick adds nothing, and the other listener events follow in firing order.
        assertEquals(List.of("error 204", "success", "show", "error 4", "close"), callback.events);
        assertTrue(callback.responses.get(0).shown);
    }

    @Test
    public void detachRefreshCloseAndResumeReports() {
        SplashAdLoader loader = new SplashAdLoader(1);
        NativeAdData ad = queue(SiteAdLoader.DISPLAY_SPLASH, "First", 1);
        Callback callback = new Callback();
        loader.loadAd(RuntimeEnvironment.getApplication(), callback);
        // After detach, the ad's onShow and onClose no longer reach the callback, so the list
        // stops at loading and success.
        loader.detach();
        ad.listener.onShow();
        ad.listener.onClose();
        assertEquals(List.of("loading", "success"), callback.events);

        queue(SiteAdLoader.DISPLAY_SPLASH, "Second", 2);
        // refresh sends a second request, which takes the newly queued "Second" ad.
        loader.refresh();
        assertEquals("Second", loader.getAdTitle());
        assertEquals(2, network.requests.size());
        // close moves the session to STATE_CLOSED and clears splash readiness.
        loader.close();
        assertEquals(AdSession.STATE_CLOSED, loader.getAdState());
        assertFalse(loader.isSplashReady());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The baseline is read first because AdConfigManager is a singleton whose count may
        // already be nonzero. Two resumes then add exactly two reports for (1, 1), even after
        // close.
        int reports = AdConfigManager.getInstance().getReportCount(1, 1);
        loader.onActivityResume(activity);
        loader.onActivityResume(activity);
        assertEquals(reports + 2, AdConfigManager.getInstance().getReportCount(1, 1));
    }

    @Test
    public void networkErrorReachesOnError() {
        SplashAdLoader loader = new SplashAdLoader(1);
        Callback callback = new Callback();
        // The next request fails with code 9, and only "error 9" is recorded, with no "loading"
        // before it.
        network.failNext(9, "down");
        loader.loadAd(RuntimeEnvironment.getApplication(), callback);
        assertEquals(List.of("error 9"), callback.events);
    }
}
