package ad.reward.video.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import ads.reward.loader.RewardAdHolder;
import ads.reward.provider.RewardAdProvider;
import ads.reward.view.RewardNativeAd;
import app.ads.sdk.base.response.AdObject;
import app.ads.sdk.platform.wall.core.loader.RewardLoadManager;
import reader.ads.config.AdConfig;
import reader.ads.core.AdErrorReporter;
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
public class RewardAdTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private final RewardListener listener = new RewardListener() {
        public void onAdStart() {
            events.add("start");
        }

        public void onAdShow(AdResponse response) {
            events.add("show");
        }

        public void onError(int code, String message) {
            events.add("error " + code);
        }

        public void onReward(Activity activity, RewardInfo reward) {
            events.add("reward " + reward.rewardId);
        }

        public void onAdClose(boolean rewarded, boolean insert) {
            events.add("close " + rewarded + " " + insert);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEnvironment.init(activity);
        AdManager.getInstance().sessions.clear();
        AdManager.getInstance().registerProvider("wall", new RewardAdProvider());
        RewardLoadManager.queue.clear();
        AdRequestConfig config = new AdRequestConfig();
        config.slot.config.adKey = "wall";
        config.timeoutSeconds = 1;
        AdConfig.getInstance().setRequestConfig(667, config);
        AdConfig.getInstance().setRequestConfig(14, new AdRequestConfig());
    }

    private long freeUntil() {
        return activity.getSharedPreferences(RewardStore.PREFS, Context.MODE_PRIVATE).getLong(RewardStore.KEY_FREE_UNTIL, 0);
    }

    @Test
    public void sessionPerSite() {
        for (int site : new int[]{81, 85, 86}) {
            RewardAd ad = new RewardAd(site, 1, 1, "");
            assertTrue(ad.session instanceof SdkRewardSession);
            assertEquals(site, ad.session.type);
        }
        assertTrue(new RewardAd(5, 1, 1, "").session instanceof DefaultRewardSession);
        AdRequestConfig config = new AdRequestConfig();
        config.preload = true;
        config.sdkFallback = true;
        config.freeTime = 7;
        AdConfig.getInstance().setRequestConfig(14, config);
        RewardAd fallback = new RewardAd(14, 1, 1, "");
        assertEquals(667, fallback.session.type);
        assertEquals(7, fallback.getRewardFreeTime());
    }

    @Test
    public void preloadThenShowGrantsOnceAfterTimeoutLessBackground() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        server.createContext("/reward", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        AdConfig.getInstance().getSettings().rewardReportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/reward";

        app.ads.sdk.platform.wall.core.ad.RewardAd wall = new app.ads.sdk.platform.wall.core.ad.RewardAd("p");
        RewardLoadManager.queue.add(wall);
        RewardAd first = new RewardAd(14, 1, 1, "");
        first.load(activity, true, false);
        assertEquals(1, first.session.cache.size());
        first.show(activity, listener);
        assertEquals(1, wall.showCount);
        ((RewardAdHolder) AdErrorReporter.getCurrent().current).onPlayStart();
        BackgroundTimer.getInstance().onActivityStopped(activity);
        Thread.sleep(500);
        BackgroundTimer.getInstance().onActivityStarted(activity);
        Thread.sleep(700);
        wall.close(false);
        assertEquals(Arrays.asList("show", "start", "close false false"), events);

        events.clear();
        app.ads.sdk.platform.wall.core.ad.RewardAd watched = new app.ads.sdk.platform.wall.core.ad.RewardAd("p");
        RewardLoadManager.queue.add(watched);
        RewardAd third = new RewardAd(14, 1, 1, "");
        long before = System.currentTimeMillis();
        third.show(activity, listener);
        Thread.sleep(1100);
        watched.close(false);
        watched.close(true);
        assertEquals(Arrays.asList("show", "reward ", "close true false", "close true false"), events);
        assertTrue(freeUntil() >= before + 20 * 60000L);
        String body = bodies.poll(5, TimeUnit.SECONDS);
        assertTrue(body, body.contains("siteId=14") && body.contains("cp=yyxxq"));
        server.stop(0);
    }

    @Test
    public void insertPathsGrantOnRewardGrantedAndOfflineErrorsBecome30000() {
        RewardAd site5 = new RewardAd(5, 1, 1, "");
        site5.session.cache.add(new FakeInsert());
        site5.setHandler(listener);
        site5.activity = activity;
        FakeInsert insert = new FakeInsert();
        site5.onLoaded(Arrays.asList(insert));
        insert.listener.onAdShow(insert);
        insert.listener.onRewardGranted(insert);
        insert.listener.onClose(insert);
        assertEquals(Arrays.asList("show", "start", "reward ", "close true true"), events);
        assertTrue(site5.session.cache.isEmpty());
        assertEquals(0L, freeUntil());

        RewardAd site78 = new RewardAd(78, 1, 1, "");
        site78.setHandler(listener);
        site78.activity = activity;
        FakePopup popup = new FakePopup();
        site78.onLoaded(Arrays.asList(popup));
        popup.listener.onRewardGranted(popup);
        assertTrue(freeUntil() > System.currentTimeMillis());

        events.clear();
        RewardAd sdkInsert = new RewardAd(5, 1, 1, "");
        sdkInsert.setHandler(listener);
        sdkInsert.activity = activity;
        RewardNativeAd nativeAd = new RewardNativeAd(new FakeInsert().nativeAd);
        sdkInsert.onLoaded(Arrays.asList(nativeAd));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SDKInsertActivity screen = Robolectric.buildActivity(SDKInsertActivity.class, intent).setup().get();
        nativeAd.onReward();
        screen.findViewById(com.evveza.ad.R.id.sdk_insert_close).performClick();
        assertEquals(Arrays.asList("show", "start", "reward ", "close true true"), events);

        events.clear();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        new RewardAd(5, 1, 1, "").show(activity, listener);
        assertEquals(Arrays.asList("error 30000"), events);
    }

    static class FakeInsert extends RewardNativeAd implements InsertResponse {
        InsertListener listener;

        FakeInsert() {
            super(new app.ads.sdk.base.response.AdResponse(new AdObject(new app.ads.sdk.base.slot.AdSlot())));
        }

        public void show(Activity activity, InsertListener listener) {
            this.listener = listener;
        }

        public boolean shouldTrack() {
            return true;
        }
    }

    static class FakePopup extends FakeInsert implements PopupResponse {
    }
}
