/*
 * Runs the host app's ad and preference flows one after another inside a single Robolectric test
 * and prints one line per callback or result. Each piece is built directly and fed ads through
 * queues on shared singletons such as AdSourceChecker and PoolAdNetwork. The steps share process
 * state: prefs stores the demo coins that personalPage later displays, and several steps call
 * AdEnvironment.init again. splashAndFeed and nativeAd add to the same AdSourceChecker queue just
 * before their own load calls. Nothing is asserted, so a step that gets no ad shows only as a
 * missing or error line, or as an exception that ends the run.
 */
package example;

import android.content.Context;

import app.ad.api.sdk.AdSourceChecker;
import app.ad.mix.base.callback.load.NativeAdListener;
import app.ads.core.mediation.loader.nativead.NativeAdLoader;
import app.ads.core.mediation.loader.splash.SplashAdLoader;
import app.ads.core.mediation.pool.feed.NativePoolAdapter;
import app.ads.core.mediation.pool.site.SiteAdLoader;
import app.ads.core.sdk.loader.feed.AdLoaderCallback;
import app.ads.core.sdk.loader.splash.AdCallback;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.view.LayoutInflater;

import com.evveza.adreader.databinding.ModuleFragmentMainPersonal2Binding;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ad.nativead.oppo.NativeAdBridge;
import app.ad.nativead.oppo.OppoNativeAd;
import reader.ads.core.base.config.AdRequestConfig;
import reader.ads.core.base.loader.listener.RewardListener;
import reader.ads.core.base.session.AdManager;
import sdk.ad.core.AdEnvironment;
import sdk.ad.core.reward.RewardInfo;

import adsdk.ad.core.base.builder.AdRequestBuilder;
import adsdk.ad.core.base.loader.AdCacheEntry;
import adsdk.ad.core.base.placement.AdPlacement;
import adsdk.ad.core.base.request.AdRequest;
import adsdk.ad.core.base.response.AdResponse;
import adsdk.core.thirdparty.api.pool.PoolAdNetwork;
import app.ads.pool.AdPoolManager;
import android.app.Activity;
import android.view.View;

import com.evveza.thirdparty.api.ui.activity.ApiRewardActivity;

import java.time.Duration;
import java.util.List;

import adsdk.api.ad.core.nativead.NativeAd;
import adsdk.api.response.base.nativead.ApiNativeAd;
import ad.screen.highlight.HighLightAdView;
import ad.sdk.model.AdListener;
import app.ad.bridge.ydf.NativeAdWrapper;
import com.evveza.thirdparty.api.response.view.insert.horizontal.ApiInsertHorizontalView;

import android.widget.FrameLayout;

import ad.sdk.model.AdListener;
import adsdk.core.ads.adapter.feed.api.NativeFeedAdAdapter;
import adsdk.core.ads.base.slot.AdSlot;
import adsdk.core.thirdparty.api.model.nativead.NativeAdData;

import ad.reward.video.impl.RewardAd;
import ads.reward.provider.RewardAdProvider;
import app.ads.sdk.platform.wall.core.loader.RewardLoadManager;
import ad.popup.handler.ExitAppPopHandle;
import app.ad.render.base.AdViewHost;
import app.chapter.SiteChapterLoader;
import app.prefs.CashPopupConfig;
import app.reader.core.ad.loader.options.AdLoadOptions;
import app.reader.core.ad.network.AdNetwork;
import app.reader.core.ad.render.detail.DetailAdView;
import app.reader.core.ad.response.detail.DetailAdResponse;
import app.prefs.SignHelper;
import app.prefs.UserCoinStore;

/**
 * The host app's part, run under Robolectric: creates the real classes, queues stand-in ads,
 * loads and shows them, and prints what happened. Run with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * The order matters: prefs has to run before personalPage for the displayed gold to be the
     * stored demo coins.
     */
    @Test
    public void run() throws Exception {
        System.out.println("example: start");
        prefs();
        rewardAd();
        personalPage();
        rewardScreen();
        oppoNativeAd();
        splashAndFeed();
        nativeRender();
        adViews();
        adPool();
        popups();
        chapterAd();
        nativeAd();
    }

    private void nativeAd() {
        // Empty request and placement objects are set on the slot before loading.
        var slot = new app.ad.mix.base.slot.AdSlot();
        slot.request = new ad.slot.AdSlot.AdRequest();
        slot.request.placement = new ad.slot.AdSlot.Placement();
        var queued = new app.ad.api.sdk.model.feed.NativeAdData();
        queued.title = "Story";
        app.ad.api.sdk.AdSourceChecker.getInstance().queue.add(queued);
        // Inside the callback, the first loaded ad is registered with a new FrameLayout and an
        // AdListener. queued.listener.onShow() then fires the show on the queued data by hand.
        new app.ad.bridge.ydf.NativeAdLoader().loadAds(RuntimeEnvironment.getApplication(), slot, null, ads -> {
            ads.get(0).registerViews(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), null, null,
                    null, null, null, new ad.sdk.model.AdListener() {
                        public void onAdShow(ad.sdk.AdResponse ad) {
                            System.out.println("native: shown " + ads.get(0).getTitle());
                        }
                    });
            queued.listener.onShow();
        });
    }

    private void oppoNativeAd() throws Exception {
        AdEnvironment.init(RuntimeEnvironment.getApplication());
        CountDownLatch reported = new CountDownLatch(1);
        // Binds a local HTTP server to an ephemeral loopback port (port 0) so the tracking URL in
        // the response can point back at it.
        HttpServer tracker = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request prints its path and query as received, answers 204 with length -1, meaning
        // no body, and counts down the latch.
        tracker.createContext("/", e -> {
            System.out.println("oppo: tracker got " + e.getRequestURI().getPath() + "?" + e.getRequestURI().getQuery());
            e.sendResponseHeaders(204, -1);
            e.close();
            reported.countDown();
        });
        tracker.start();
        NativeAdBridge bridge = new NativeAdBridge();
        // The response holds one ad bean whose tracking event URL aims at the local server and
        // carries net_type and bidResult in its query. The tracker's print shows whether those
        // arrive as written or replaced.
        bridge.parseResponse("{\"code\":0,\"adId\":\"req-1\",\"adDataBeans\":[{\"title\":\"Read more\",\"materialType\":3,"
                + "\"materials\":[{\"type\":1,\"url\":\"img-1\"}],\"trackingEvents\":[{\"eventType\":2,\"urls\":"
                + "[\"http://127.0.0.1:" + tracker.getAddress().getPort() + "/show?net=net_type&result=bidResult\"]}]}]}");
        OppoNativeAd ad = new OppoNativeAd();
        // Binds the first bean together with the bridge's data, the bid id bid-1 and an empty map.
        ad.bindData(bridge.data, bridge.getAdDataBeans().get(0), null, null, "bid-1", new HashMap<>());
        System.out.println("oppo: success=" + bridge.isSuccess() + " title=" + ad.getTitle() + " images=" + ad.getImageUrls()
                + " size=" + ad.getWidth() + "x" + ad.getHeight() + " behavior=" + ad.getBehavior());
        // Exposure is what should send the tracking request. await waits up to five seconds and
        // its result is ignored, so a request that never comes only means no tracker line.
        ad.onAdExposed(null);
        reported.await(5, TimeUnit.SECONDS);
        tracker.stop(0);
    }

    private void nativeRender() {
        // The bidding flag, the ecpm factor 90 and the ecpm of 250 set below are the inputs to the
        // printed sort ecpm.
        AdSlot slot = new AdSlot();
        slot.protocolAd.bidding = true;
        slot.protocolAd.adSourceConfig.ecpmFactor = 90;
        NativeAdData data = new NativeAdData();
        data.title = "Read chapter 2 free";
        NativeFeedAdAdapter ad = new NativeFeedAdAdapter(data, slot);
        ad.setEcpm(250);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // attachToContainer puts the ad view into the container as child 0, and that view is what
        // gets registered and clicked.
        ad.attachToContainer(container);
        View adView = container.getChildAt(0);
        ad.registerViews(adView, null, null, null, null, null, new AdListener() {
            @Override
            public void onAdShow(ad.sdk.AdResponse response) {
                System.out.println("native: shown");
            }

            @Override
            public void onAdClick(ad.sdk.AdResponse response) {
                System.out.println("native: clicked");
            }
        });
        // The printed show and click counts are read from the ad state after one onShow and one
        // click on the registered view.
        ad.onShow();
        adView.performClick();
        System.out.println("native: " + ad.getTitle() + " container children=" + container.getChildCount() + " sort ecpm="
                + ad.getSortEcpm() + " shows=" + ad.getAdState().showCount + " clicks=" + ad.getAdState().clickCount);
    }

    private void adViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.ad.api.sdk.model.feed.NativeAdData data = new app.ad.api.sdk.model.feed.NativeAdData();
        data.title = "好书推荐";
        data.desc = "玄幻|连载|120万字|热门";
        // The third argument receives the host and sets the AdListener whose onAdClose prints when
        // closeButton is clicked.
        HighLightAdView<NativeAdWrapper> view = new HighLightAdView<>(activity, new NativeAdWrapper(data, new app.ad.mix.base.slot.AdSlot()),
                host -> host.setAdEventListener(new AdListener() {
                    public void onAdClose() { System.out.println("views: high-light closed"); }
                }));
        // The printed height is the second element of getOffset().
        System.out.println("views: high-light title=" + view.title.getText() + " type=" + view.ad_type.getText() + " height=" + view.getOffset()[1]);
        view.closeButton.performClick();
        ApiNativeAd api = new ApiNativeAd();
        api.title = "阅读器";
        // Behavior 13 gives the insert view's button its download label.
        api.behavior = 13;
        ApiInsertHorizontalView insert = new ApiInsertHorizontalView(activity, null);
        insert.setNativeAd(api);
        System.out.println("views: insert button=" + insert.buttonText.getText() + " clickable=" + insert.clickViews.size());
    }

    private void prefs() {
        // Stores 50 coins and one sign for demo. The printed popup answer depends on the
        // cash_popup_cfg limits, which this step leaves as they are.
        UserCoinStore.setUserCoin("demo", 50);
        SignHelper.recordSign("demo");
        System.out.println("prefs: coins=" + UserCoinStore.getUserCoin("demo")
                + " cash popups today=" + SignHelper.getTodaySignCount("demo")
                + " popup allowed=" + CashPopupConfig.canShowPopup("demo"));
    }

    private void rewardAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This step initialises the environment with the activity, where the other steps use the
        // application.
        AdEnvironment.init(activity);
        AdRequestConfig config = new AdRequestConfig();
        // The request config is stored under 667 with ad key wall and price 150, and the provider
        // is registered under the same key wall.
        config.slot.config.adKey = "wall";
        config.slot.price = 150;
        reader.ads.config.AdConfig.getInstance().setRequestConfig(667, config);
        AdManager.getInstance().registerProvider("wall", new RewardAdProvider());
        app.ads.sdk.platform.wall.core.ad.RewardAd wall = new app.ads.sdk.platform.wall.core.ad.RewardAd("pool-1");
        // The wall ad for pool-1 is queued before show; wall.close(true) runs after show returns,
        // and the listener prints whichever close and reward events follow.
        RewardLoadManager.queue.add(wall);
        new RewardAd(14, 1, 1, "").show(activity, new RewardListener() {
            public void onAdStart() { }
            public void onAdShow(reader.ads.core.base.response.AdResponse response) {
                System.out.println("reward ad: shown " + response.getItem().getCp() + " ecpm=" + response.getItem().getPrice());
            }
            public void onError(int code, String message) { System.out.println("reward ad: error " + code); }
            public void onReward(Activity activity, RewardInfo reward) { System.out.println("reward ad: granted"); }
            public void onAdClose(boolean rewarded, boolean insert) { System.out.println("reward ad: closed rewarded=" + rewarded); }
        });
        wall.close(true);
    }

    private void personalPage() {
        ModuleFragmentMainPersonal2Binding page = ModuleFragmentMainPersonal2Binding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        // Shows the coins stored for demo in personUserGold.
        page.personUserGold.setText(String.valueOf(UserCoinStore.getUserCoin("demo")));
        System.out.println("personal page: root=" + page.getRoot().getClass().getSimpleName()
                + " gold=" + page.personUserGold.getText());
    }

    private void rewardScreen() {
        NativeAd ad = new NativeAd();
        ad.title = "好书推荐";
        ad.materialType = 2;
        ad.videoUrl = "http://127.0.0.1:1/reward.mp4";
        ad.videoDuration = 15;
        ApiRewardActivity.setRewardAd(ad, new ApiRewardActivity.RewardCallback() {
            // A countdown of 0 leaves the length to the video's 15 seconds, which idling 15
            // seconds below runs out.
            public int getCountDownSeconds() { return 0; }
            public int getRewardTime() { return 5; }
            public float getShakeThreshold() { return 0; }
            public void registerViews(View root, List<View> clickable, List<View> buttons) {
                System.out.println("reward: registered " + clickable.size() + " clickable views");
            }
            public void release() { System.out.println("reward: released"); }
            public void onRewardClose() { System.out.println("reward: closed"); }
            public void onEndShow() { System.out.println("reward: end view shown"); }
            public void onEndCallback() { }
            public int getInteractionType() { return 0; }
            public void startShake(Activity activity) { }
            public void onSwipeUp(Activity activity, float x, float y) { }
        });
        ApiRewardActivity activity = Robolectric.buildActivity(ApiRewardActivity.class).setup().get();
        System.out.println("reward: countdown " + activity.countDownTime.getText() + ", video playing=" + activity.mediaView.isPlaying());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The end close then reports close and release, and the final line shows the activity
        // finishing.
        activity.endCloseButton.performClick();
        System.out.println("reward: finishing=" + activity.isFinishing());
    }

    private void splashAndFeed() {
        Context app = RuntimeEnvironment.getApplication();
        var splash = new app.ad.api.sdk.model.feed.NativeAdData();
        // The queued data carries the display type DISPLAY_SPLASH. After loadAd, its listener's
        // onShow and onClose are called by hand to drive the splash callbacks.
        splash.displayType = SiteAdLoader.DISPLAY_SPLASH;
        splash.title = "Morning read";
        AdSourceChecker.getInstance().queue.add(splash);
        SplashAdLoader splashLoader = new SplashAdLoader(1);
        splashLoader.loadAd(app, new AdCallback() {
            public View getView() { return new View(app); }
            public void onLoading() { System.out.println("splash: loading"); }
            public void onShow() { System.out.println("splash: shown"); }
            public void onSuccess(app.ads.core.sdk.response.AdResponse response) { System.out.println("splash: rendered " + response.getAdObject().getTitle()); }
            public void onClose() { System.out.println("splash: closed"); }
            public void onError(int code, String message) { System.out.println("splash: error " + code); }
        });
        splash.listener.onShow();
        splash.listener.onClose();

        NativeAdLoader feedLoader = new NativeAdLoader(5, 1, 1);
        // The feed loader's session is cast to a pool and passed as the last argument to the
        // bridge loader, which runs with the queued feed data before feedLoader.loadAd.
        NativePoolAdapter pool = (NativePoolAdapter) feedLoader.session;
        var feed = new app.ad.api.sdk.model.feed.NativeAdData();
        feed.title = "Chapter pick";
        AdSourceChecker.getInstance().queue.add(feed);
        var slot = new app.ad.mix.base.slot.AdSlot();
        slot.request = new ad.slot.AdSlot.AdRequest();
        slot.request.placement = new ad.slot.AdSlot.Placement();
        new app.ad.bridge.ydf.NativeAdLoader().loadAds(app, slot, new NativeAdListener() {
        }, pool);
        feedLoader.loadAd(app, new AdLoaderCallback() {
            public View getView() { return new View(app); }
            public void onError(int code, String message) { System.out.println("feed: error " + code); }
            public void onSuccess(app.ads.core.sdk.response.AdResponse response) { System.out.println("feed: rendered " + response.getAdObject().getTitle()); }
            public void onClose() { System.out.println("feed: closed"); }
        });
        // As with the splash, the feed's show and close are fired by hand through the data's
        // listener.
        feed.listener.onShow();
        feed.listener.onClose();
    }

    private void chapterAd() {
        // The loader gets an activity and its callbacks before load. onAdViewReady collects the
        // hosts, and views.get(0) throws if load produced none.
        SiteChapterLoader loader = new SiteChapterLoader(31, 1001, 12);
        List<AdViewHost> views = new java.util.ArrayList<>();
        loader.attach(Robolectric.buildActivity(Activity.class).setup().get());
        loader.setAdCallback(new AdLoadOptions() {
            public void onError(int code, String msg) { System.out.println("chapter: error " + code + " " + msg); }
            public void onContinuePeriod(int period) { System.out.println("chapter: continue period " + period); }
            public void onAdViewReady(AdViewHost host) {
                System.out.println("chapter: view ready");
                views.add(host);
            }
            public void onAdShown(AdViewHost host) { System.out.println("chapter: shown"); }
            public void onAdClicked(app.reader.core.ad.response.AdResponse response) { System.out.println("chapter: clicked"); }
            public void onAdClosed() { System.out.println("chapter: closed"); }
        });
        // The queued DetailAdResponse uses 31, the same first number the loader was built with.
        AdNetwork.queue(31, new DetailAdResponse());
        loader.load();
        // The first host is attached and then closed as a DetailAdView; after
        // notifyContinuePeriod, a second load runs.
        views.get(0).attach();
        ((DetailAdView) views.get(0)).close();
        loader.notifyContinuePeriod();
        loader.load();
    }

    private void adPool() {
        // The pool gets a single layer holding one request for placement pool-1. PoolAdNetwork
        // holds two responses for it: ks at 300 and gdt at 500.
        AdPlacement placement = new AdPlacement();
        placement.placeId = "pool-1";
        placement.type = 11;
        placement.count = 2;
        AdPoolManager pool = new AdPoolManager();
        pool.layers.add(java.util.Arrays.asList(new AdRequest(placement, false)));
        PoolAdNetwork.getInstance().queue("pool-1", new AdResponse("ks", 300, false), new AdResponse("gdt", 500, false));
        // The cache entry's callback prints the network and final price of the first served ad, or
        // the failure code and message.
        pool.requestAd(RuntimeEnvironment.getApplication(), 84, new AdCacheEntry<>(new AdRequestBuilder(84, "task", 0), false,
                new AdCacheEntry.Callback<AdResponse>() {
                    public void onPreload() {
                    }

                    public void onFailed(int code, String message) {
                        System.out.println("pool: failed " + code + " " + message);
                    }

                    public void onFilled(java.util.List<AdResponse> ads) {
                        System.out.println("pool: served " + ads.get(0).getAdInfo().getCp() + " at " + ads.get(0).getAdInfo().getExtra().finalPrice);
                    }
                }));
        // Idling the main looper runs the work the request posted, before the remaining count and
        // top price are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("pool: left " + pool.getAdCount() + " ad(s), top price " + pool.getTopPrice());
    }

    private void popups() {
        // The pop51 config allows one pop with popTime 2 and relatedTaskTimes -1, and switch 87 is
        // turned on. Session 668's pool gets a layer for placement pop with one queued ks response
        // titled Daily bonus.
        AdEnvironment.init(RuntimeEnvironment.getApplication());
        com.evveza.scene.bean.inner.AppPopAdBean pop = new com.evveza.scene.bean.inner.AppPopAdBean();
        pop.popCount = 1;
        pop.popTime = 2;
        pop.relatedTaskTimes = -1;
        sdk.ad.config.AdConfig.getInstance().getPopConfig().pop51 = pop;
        sdk.ad.core.base.control.AdConfigManager.getInstance().switches.add(87);
        AdPlacement placement = new AdPlacement();
        placement.placeId = "pop";
        sdk.ad.core.base.session.AdManager.getInstance().getSession(668, AdPoolManager.class).layers.add(List.of(new AdRequest(placement, false)));
        AdResponse ad = new AdResponse("ks", 300, false);
        ad.getAdInfo().title = "Daily bonus";
        PoolAdNetwork.getInstance().queue("pop", ad);
        // Launching a plain activity and idling the looper is the only trigger here. The print
        // then reads the latest AlertDialog, the enter-pop exposure count, the reported events,
        // and whether the exit pop may show for the same config.
        Robolectric.buildActivity(Activity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("popups: enter-app pop shown " + (dialog == null ? "nothing" : Shadows.shadowOf(dialog).getTitle())
                + ", exposures " + sdk.ad.core.store.AdStore.getInt("key_enter_pop_exposed_count")
                + ", reported " + ads.sdk.core.AdErrorReporter.events
                + ", exit-app pop allowed=" + ExitAppPopHandle.getInstance().canShowPop(pop));
    }
}
