/*
 * Tests the reader's chapter ad loaders against AdNetwork's static queue and request log, with
 * Recorder capturing callbacks in order. ChapterLoader derives continue periods and close mode
 * from its session's request config. SiteChapterLoader renders a queued native ad and a detail
 * response and forwards each one's show, click, close and error events. ChapterTask is fixed to
 * site 42 and reports to its own listener. The native ads come from NativeAdLoaderTest.loadNative,
 * with a binder that queues or collects what the SDK loaded.
 */
package app.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ad.api.sdk.model.feed.NativeAdData;
import app.ad.render.base.AdViewHost;
import app.ads.core.mediation.loader.nativead.NativeAdLoaderTest;
import app.ads.sdk.platform.base.view.nativead.BaseNativeAdView;
import app.chapter.model.ChapterTask;
import app.reader.core.ad.config.AdRequestConfig;
import app.reader.core.ad.loader.options.AdLoadOptions;
import app.reader.core.ad.manager.AdManager;
import app.reader.core.ad.network.AdNetwork;
import app.reader.core.ad.render.detail.DetailAdView;
import app.reader.core.ad.response.AdResponse;
import app.reader.core.ad.response.detail.DetailAdResponse;
import app.reader.core.feature.adconfig.pool.chapter.ChapterAdPoolConfig;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

@RunWith(RobolectricTestRunner.class)
public class ChapterLoadersTest {

    /** The host app's side: the callback it hands in. */
    static class Recorder implements AdLoadOptions {
        /**
         * Holds strings and also the hosts and responses themselves, so tests can check identity
         * and order.
         */
        final List<Object> events = new ArrayList<>();

        public void onError(int code, String msg) { events.add("error " + code + " " + msg); }
        public void onContinuePeriod(int period) { events.add("period " + period); }
        public void onAdViewReady(AdViewHost host) { events.add(host); }
        public void onAdShown(AdViewHost host) { events.add("shown"); events.add(host); }
        public void onAdClicked(AdResponse response) { events.add("clicked"); events.add(response); }
        public void onAdClosed() { events.add("closed"); }
    }

    private Activity activity;
    private Recorder recorder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recorder = new Recorder();
    }

    @Test
    public void chapterLoaderContinuePeriodCloseModeAndErrors() {
        ChapterLoader loader = new ChapterLoader(30, 7, 9);
        loader.setAdCallback(recorder);
        assertEquals(0, loader.getCloseMode());
        // With no config the period is 3. A secondary item alone gives 5, and a primary of -2
        // gives 3 again rather than 5. A primary of 7 gives 7.
        loader.notifyContinuePeriod();

        AdRequestConfig config = new AdRequestConfig();
        AdRequestConfig.Item secondary = new AdRequestConfig.Item();
        secondary.continuePeriod = 5;
        config.data.secondaryItems.add(secondary);
        config.data.closeMode = 2;
        loader.session.requestConfig = config;
        loader.notifyContinuePeriod();
        AdRequestConfig.Item primary = new AdRequestConfig.Item();
        primary.continuePeriod = -2;
        config.data.primaryItems.add(primary);
        loader.notifyContinuePeriod();
        primary.continuePeriod = 7;
        loader.notifyContinuePeriod();
        // Close mode is read from config.data.closeMode, and is 0 before a config is set.
        assertEquals(2, loader.getCloseMode());

        // Nothing is queued for site 30, so load reports NO_AD with "no ad", and the last request
        // targets site 30.
        loader.load();
        assertEquals(List.of("period 3", "period 5", "period 3", "period 7",
                "error " + AdNetwork.NO_AD + " no ad"), recorder.events);
        assertEquals(30, AdNetwork.requests.get(AdNetwork.requests.size() - 1).adSiteId);
    }

    @Test
    public void siteChapterLoaderReportsNativeAndDetailEvents() {
        SiteChapterLoader loader = new SiteChapterLoader(31, 7, 9);
        loader.setAdCallback(recorder);
        loader.attach(activity);
        List<NativeAdContract> ads = new ArrayList<>();
        // The binder collects the loaded SDK ads into a list, which is then queued with a
        // DetailAdResponse for site 31.
        NativeAdData data = NativeAdLoaderTest.loadNative("chapter", ads::addAll);
        NativeAdContract ad = ads.get(0);
        DetailAdResponse detail = new DetailAdResponse();
        AdNetwork.queue(31, ad, detail);
        loader.load();

        // The first event is the native host from onAdViewReady, and the second is the
        // DetailAdView.
        Object host = recorder.events.get(0);
        assertTrue(host instanceof BaseNativeAdView);
        // Each native event maps to one callback: onShow to shown plus host, onClick to clicked
        // plus the NativeAdContract, then closed, then "error 5 render".
        data.listener.onShow();
        data.listener.onClick();
        data.listener.onClose();
        data.listener.onError(5, "render");
        DetailAdView view = (DetailAdView) recorder.events.get(1);
        // The detail view is built on the attached activity.
        assertSame(activity, view.getContext());
        // The detail view reports the same way: attach to shown, click to clicked with the detail
        // response, fail to error, close to closed.
        view.attach();
        view.performClick();
        view.fail(6, "gone");
        view.close();
        assertEquals(List.of(host, view, "shown", host, "clicked", ad, "closed", "error 5 render",
                "shown", view, "clicked", detail, "error 6 gone", "closed"), recorder.events);

        recorder.events.clear();
        // With no request config, this loader reports period 0, not ChapterLoader's 3. The queue
        // for site 31 is now empty, so the load gets NO_AD.
        loader.notifyContinuePeriod();
        loader.load();
        assertEquals(List.of("period 0", "error " + AdNetwork.NO_AD + " no ad"), recorder.events);
    }

    @Test
    public void chapterTaskUsesSite42AndReachesItsListener() {
        ChapterTask task = new ChapterTask(7, 9);
        assertEquals(42, task.siteId);
        // The task's session is the ChapterAdPoolConfig that AdManager holds for site 42.
        assertSame(AdManager.getInstance().getSiteConfig(42, ChapterAdPoolConfig.class), task.session);
        // Called before any listener is set; the test only needs it to return.
        task.onLoadError(1, "dropped");

        List<Object> events = new ArrayList<>();
        task.setListener(new ChapterTask.Listener() {
            public void onLoaded(AdViewHost loaded) { events.add(loaded); }
            public void onFail(int code, String msg) { events.add("fail " + code); }
        });
        task.attach(activity);
        // The binder queues the SDK ads straight under site 42, the site the task loads from.
        NativeAdLoaderTest.loadNative("task", ads -> AdNetwork.queue(42, ads.toArray()));
        // The first load consumes the queued ad and yields a BaseNativeAdView. The second finds
        // the queue empty and fails with NO_AD.
        task.load();
        task.load();
        assertTrue(events.get(0) instanceof BaseNativeAdView);
        assertEquals("fail " + AdNetwork.NO_AD, events.get(1));
        // The request carries site 42 and the book and chapter ids given to the constructor.
        assertTrue(task.request.adSiteId == 42 && task.request.bookId == 7 && task.request.chapterId == 9);
    }
}
