package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ad.nativead.oppo.NativeAdBridge;
import app.ad.nativead.oppo.OppoNativeAd;
import sdk.ad.core.AdEnvironment;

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
        rewardAd();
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

    private void rewardAd() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        sdk.ad.core.AdEnvironment.init(activity);
        reader.ads.core.base.config.AdRequestConfig config = new reader.ads.core.base.config.AdRequestConfig();
        config.slot.config.adKey = "wall";
        config.slot.price = 150;
        reader.ads.config.AdConfig.getInstance().setRequestConfig(667, config);
        reader.ads.core.base.session.AdManager.getInstance().registerProvider("wall", new ads.reward.provider.RewardAdProvider());
        app.ads.sdk.platform.wall.core.ad.RewardAd wall = new app.ads.sdk.platform.wall.core.ad.RewardAd("pool-1");
        app.ads.sdk.platform.wall.core.loader.RewardLoadManager.queue.add(wall);
        new ad.reward.video.impl.RewardAd(14, 1, 1, "").show(activity, new reader.ads.core.base.loader.listener.RewardListener() {
            public void onAdStart() {
            }

            public void onAdShow(reader.ads.core.base.response.AdResponse response) {
                System.out.println("reward: shown " + response.getItem().getCp() + " ecpm=" + response.getItem().getPrice());
            }

            public void onError(int code, String message) {
                System.out.println("reward: error " + code);
            }

            public void onReward(android.app.Activity activity, sdk.ad.core.reward.RewardInfo reward) {
                System.out.println("reward: granted");
            }

            public void onAdClose(boolean rewarded, boolean insert) {
                System.out.println("reward: closed rewarded=" + rewarded);
            }
        });
        wall.close(true);
    }
}
