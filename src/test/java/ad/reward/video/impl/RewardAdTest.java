/*
 * Tests RewardAd end to end with Robolectric activities, queued wall ads and a local HTTP server.
 * The test class is itself the RewardListener, so every callback lands as a label in one list that
 * each test compares whole. setUp clears the sessions and the wall queue and registers the wall
 * provider. It gives site 667 a wall config with a one-second timeout and resets site 14's config.
 * The tests cover session choice per site, the reward grant after watch time minus background
 * time, re-showing after destroy, and the insert, popup, native and offline paths.
 */
package ad.reward.video.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.evveza.ad.partner.base.activity.SDKInsertActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ads.reward.provider.RewardAdProvider;
import ads.reward.view.RewardNativeAd;
import app.ads.sdk.base.response.AdObject;
import app.ads.sdk.platform.wall.core.loader.RewardLoadManager;
import reader.ads.config.AdConfig;
import reader.ads.core.base.config.AdRequestConfig;
import reader.ads.core.base.loader.listener.RewardListener;
import reader.ads.core.base.response.AdResponse;
import reader.ads.core.base.response.insert.InsertListener;
import reader.ads.core.base.response.insert.InsertResponse;
import reader.ads.core.base.response.popup.PopupResponse;
import reader.ads.core.base.session.AdManager;
import reader.ads.core.impl.session.reward.DefaultRewardSession;
import reader.ads.core.impl.session.reward.SdkRewardSession;
import reader.ads.core.impl.timer.BackgroundTimer;
import reader.ads.core.store.RewardStore;
import sdk.ad.core.AdEnvironment;
import sdk.ad.core.reward.RewardInfo;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest implements RewardListener {
    /**
     * Labels from the listener callbacks below, kept in call order; a reward label carries the
     * rewardId, which is empty in every test here.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    public void onAdStart() { events.add("start"); }
    public void onAdShow(AdResponse response) { events.add("show"); }
    public void onError(int code, String message) { events.add("error " + code); }
    public void onReward(Activity activity, RewardInfo reward) { events.add("reward " + reward.rewardId); }
    public void onAdClose(boolean rewarded, boolean insert) { events.add("close " + rewarded + " " + insert); }

    /**
     * Builds a RewardAd with this listener and the current activity already set, for tests that
     * drive onLoaded directly instead of show.
     */
    private RewardAd handled(int site) {
        RewardAd ad = new RewardAd(site, 1, 1, "");
        ad.setHandler(this);
        ad.activity = activity;
        return ad;
    }

    /**
     * Each queued wall ad is taken by the next wall load, so a test queues one per show.
     */
    private app.ads.sdk.platform.wall.core.ad.RewardAd queueWall() {
        var wall = new app.ads.sdk.platform.wall.core.ad.RewardAd("p");
        RewardLoadManager.queue.add(wall);
        return wall;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEnvironment.init(activity);
        AdManager.getInstance().sessions.clear();
        AdManager.getInstance().registerProvider("wall", new RewardAdProvider());
        RewardLoadManager.queue.clear();
        var config = new AdRequestConfig();
        config.slot.config.adKey = "wall";
        config.timeoutSeconds = 1;
        // Site 667 uses the wall provider with a one-second timeout. Site 14 gets a fresh default
        // config each time, so flags set by one test do not carry over.
        AdConfig.getInstance().setRequestConfig(667, config);
        AdConfig.getInstance().setRequestConfig(14, new AdRequestConfig());
    }

    /**
     * Reads the free-until time in milliseconds that a granted reward writes, with 0 when nothing
     * was granted.
     */
    private long freeUntil() {
        return activity.getSharedPreferences(RewardStore.PREFS, Context.MODE_PRIVATE).getLong(RewardStore.KEY_FREE_UNTIL, 0);
    }

    @Test
    public void sessionPerSite() {
        for (int site : new int[]{81, 85, 86}) {
            var ad = new RewardAd(site, 1, 1, "");
            // Sites 81, 85 and 86 each get an SdkRewardSession typed with its own site. An
            // unlisted site such as 5 gets a DefaultRewardSession.
            assertTrue(ad.session instanceof SdkRewardSession && ad.session.type == site);
        }
        assertTrue(new RewardAd(5, 1, 1, "").session instanceof DefaultRewardSession);
        var config = AdConfig.getInstance().getRequestConfig(14);
        config.preload = config.sdkFallback = true;
        config.freeTime = 7;
        var fallback = new RewardAd(14, 1, 1, "");
        // Once site 14 has preload and sdkFallback set, its session type becomes 667 and it
        // reports its own freeTime of 7.
        assertEquals("667 7", fallback.session.type + " " + fallback.getRewardFreeTime());
    }

    @Test
    public void preloadThenShowGrantsOnceAfterTimeoutLessBackground() throws Exception {
        // Binds to port 0 so the system picks a free loopback port. Each body posted to /reward is
        // queued for the assertion at the end.
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        var bodies = new LinkedBlockingQueue<String>();
        server.createContext("/reward", e -> { bodies.add(new String(e.getRequestBody().readAllBytes())); e.sendResponseHeaders(200, -1); e.close(); });
        server.start();
        AdConfig.getInstance().getSettings().rewardReportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/reward";
        var wall = queueWall();
        var first = new RewardAd(14, 1, 1, "");
        first.load(activity, true, false);
        // Preloading fills the session cache with exactly one ad before show.
        assertEquals(1, first.session.cache.size());
        first.show(activity, this);
        // Of roughly 1100 ms between show and close, about 800 are spent stopped, which leaves
        // about 300 ms of watch time. That is under the one-second timeout, so the first close has
        // no reward.
        BackgroundTimer.getInstance().onActivityStopped(activity);
        Thread.sleep(800);
        BackgroundTimer.getInstance().onActivityStarted(activity);
        Thread.sleep(300);
        wall.close(false);
        assertEquals(Arrays.asList("show", "start", "close false false"), events);

        events.clear();
        var watched = queueWall();
        new RewardAd(14, 1, 1, "").show(activity, this);
        // After 1100 ms with no background time the ad is rewarded. The later close(true) adds a
        // second close label but no second reward. The wall ad ends released, and the free time
        // extends beyond 19 minutes from now.
        Thread.sleep(1100);
        watched.close(false);
        watched.close(true);
        assertEquals(Arrays.asList("show", "start", "reward ", "close true false", "close true false"), events);
        assertTrue(watched.released);
        assertTrue(freeUntil() > System.currentTimeMillis() + 19 * 60000L);
        var body = bodies.poll(5, TimeUnit.SECONDS);
        // The report posted to the local server must name site 14 and the cp value; the body is
        // included as the failure message.
        assertTrue(body, body.contains("siteId=14") && body.contains("cp=yyxxq"));
        server.stop(0);
    }

    @Test
    public void secondShowAfterDestroyPreloadGrantsAgain() throws Exception {
        var first = queueWall();
        var ad = new RewardAd(14, 1, 1, "");
        ad.show(activity, this);
        Thread.sleep(1100);
        first.close(false);
        var second = queueWall();
        // After onDestroy the same RewardAd can show again, and the full event sequence, including
        // the reward, repeats.
        ad.onDestroy(activity);
        ad.show(activity, this);
        Thread.sleep(1100);
        second.close(false);
        assertEquals(Arrays.asList("show", "start", "reward ", "close true false", "show", "start", "reward ", "close true false"), events);
    }

    @Test
    public void hostStoppedTimeIsTakenOffButTimeInTheAdActivityIsNot() throws Exception {
        var wall = queueWall();
        var host = Robolectric.buildActivity(Activity.class).setup();
        new RewardAd(78, 1, 1, "").show(host.get(), this);
        var adScreen = Robolectric.buildActivity(Activity.class).setup();
        // The host stops while the second activity is still visible, so those 1100 ms are not
        // counted. Later the whole app is stopped for 1000 ms, which is counted. The total must
        // therefore land between 1000 and 2100 ms, and the ad is still rewarded.
        host.pause().stop();
        Thread.sleep(1100);
        host.restart();
        adScreen.pause().stop();
        host.stop();
        Thread.sleep(1000);
        host.restart();
        long background = BackgroundTimer.getInstance().getBackgroundMillis();
        assertTrue(background + " ms", background >= 1000 && background < 2100);
        wall.close(false);
        assertEquals(Arrays.asList("show", "start", "reward ", "close true false"), events);
    }

    @Test
    public void insertPathsGrantAndOfflineErrorIs30000() {
        var site5 = handled(5);
        // An insert already in the cache is cleared when a new insert loads. The insert's
        // callbacks yield show, start, reward and a close marked as insert, and grant no free
        // time.
        site5.session.cache.add(new FakeInsert());
        var insert = new FakeInsert();
        site5.onLoaded(Arrays.asList(insert));
        insert.listener.onAdShow(insert);
        insert.listener.onRewardGranted(insert);
        insert.listener.onClose(insert);
        assertEquals(Arrays.asList("show", "start", "reward ", "close true true"), events);
        assertTrue(site5.session.cache.isEmpty());
        assertEquals(0L, freeUntil());

        var popup = new FakePopup();
        // The popup path differs: its reward grant alone sets a free time in the future.
        handled(78).onLoaded(Arrays.asList(popup));
        popup.listener.onRewardGranted(popup);
        assertTrue(freeUntil() > System.currentTimeMillis());

        events.clear();
        var nativeAd = new RewardNativeAd(new FakeInsert().nativeAd);
        handled(5).onLoaded(Arrays.asList(nativeAd));
        // Loading a native reward ad starts SDKInsertActivity. The test builds that activity from
        // the started intent and clicks its close view after the reward.
        var close = Robolectric.buildActivity(SDKInsertActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get()
                .findViewById(com.evveza.ad.R.id.sdk_insert_close);
        nativeAd.onReward();
        close.performClick();
        assertEquals(Arrays.asList("show", "start", "reward ", "close true true"), events);

        events.clear();
        // With no active network, show reports only error 30000, before any show or start label.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new RewardAd(5, 1, 1, "").show(activity, this);
        assertEquals(Arrays.asList("error 30000"), events);
    }

    /**
     * An insert whose show only stores the listener, so the test fires the callbacks itself.
     * shouldTrack always answers true.
     */
    static class FakeInsert extends RewardNativeAd implements InsertResponse {
        InsertListener listener;

        FakeInsert() {
            super(new app.ads.sdk.base.response.AdResponse(new AdObject(new app.ads.sdk.base.slot.AdSlot())));
        }

        public void show(Activity activity, InsertListener listener) { this.listener = listener; }
        public boolean shouldTrack() { return true; }
    }

    /**
     * Adds only the PopupResponse type so that onLoaded takes its popup branch.
     */
    static class FakePopup extends FakeInsert implements PopupResponse {
    }
}
