package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void run() {
        System.out.println("example: start");
        prefs();
        rewardAd();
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
