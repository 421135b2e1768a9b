package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ad.nativead.oppo.NativeAdBridge;
import app.ad.nativead.oppo.OppoNativeAd;
import sdk.ad.core.AdEnvironment;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.evveza.thirdparty.api.ui.activity.ApiRewardActivity;

import java.time.Duration;
import java.util.List;

import adsdk.api.ad.core.nativead.NativeAd;

import app.prefs.CashPopupConfig;
import app.prefs.SignHelper;
import app.prefs.UserCoinStore;

/**
 * The host app's part, run under Robolectric: creates the real classes, queues stand-in ads,
 * loads and shows them, and prints what happened. Run with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        System.out.println("example: start");
        prefs();
        rewardScreen();
        oppoNativeAd();
    }

    private void oppoNativeAd() throws Exception {
        AdEnvironment.init(RuntimeEnvironment.getApplication());
        CountDownLatch reported = new CountDownLatch(1);
        HttpServer tracker = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tracker.createContext("/", e -> {
            System.out.println("oppo: tracker got " + e.getRequestURI().getPath() + "?" + e.getRequestURI().getQuery());
            e.sendResponseHeaders(204, -1);
            e.close();
            reported.countDown();
        });
        tracker.start();
        NativeAdBridge bridge = new NativeAdBridge();
        bridge.parseResponse("{\"code\":0,\"adId\":\"req-1\",\"adDataBeans\":[{\"title\":\"Read more\",\"materialType\":3,"
                + "\"materials\":[{\"type\":1,\"url\":\"img-1\"}],\"trackingEvents\":[{\"eventType\":2,\"urls\":"
                + "[\"http://127.0.0.1:" + tracker.getAddress().getPort() + "/show?net=net_type&result=bidResult\"]}]}]}");
        OppoNativeAd ad = new OppoNativeAd();
        ad.bindData(bridge.data, bridge.getAdDataBeans().get(0), null, null, "bid-1", new HashMap<>());
        System.out.println("oppo: success=" + bridge.isSuccess() + " title=" + ad.getTitle() + " images=" + ad.getImageUrls()
                + " size=" + ad.getWidth() + "x" + ad.getHeight() + " behavior=" + ad.getBehavior());
        ad.onAdExposed(null);
        reported.await(5, TimeUnit.SECONDS);
        tracker.stop(0);
    }

    private void prefs() {
        UserCoinStore.setUserCoin("demo", 50);
        SignHelper.recordSign("demo");
        System.out.println("prefs: coins=" + UserCoinStore.getUserCoin("demo")
                + " cash popups today=" + SignHelper.getTodaySignCount("demo")
                + " popup allowed=" + CashPopupConfig.canShowPopup("demo"));
    }

    private void rewardScreen() {
        NativeAd ad = new NativeAd();
        ad.title = "好书推荐";
        ad.materialType = 2;
        ad.videoUrl = "http://127.0.0.1:1/reward.mp4";
        ad.videoDuration = 15;
        ApiRewardActivity.setRewardAd(ad, new ApiRewardActivity.RewardCallback() {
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
        activity.endCloseButton.performClick();
        System.out.println("reward: finishing=" + activity.isFinishing());
    }
}
