/*
 * Requests a reward ad using the slot's pool id, countdown and reward duration. On success it
 * wraps the ad in a RewardAdHolder tagged with fixed style, material, behavior and cp values, and
 * uses the slot's configured price as the eCPM. On failure it passes the error code and message to
 * the binder twice, once as a load failure and once for reporting.
 */
package ads.reward.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.config.AdConfig;
import ad.reward.render.RewardAdBinder;
import app.ads.sdk.base.slot.AdSlot;
import app.ads.sdk.platform.wall.core.ad.RewardAd;
import app.ads.sdk.platform.wall.core.loader.RewardLoadListener;
import app.ads.sdk.platform.wall.core.loader.RewardLoadManager;

public class RewardAdLoader {
    /**
     * Fixed at construction, so every instance carries the same source name.
     */
    public final String sourceName;

    public RewardAdLoader() {
        this.sourceName = "YYWallReward";
    }

    /**
     * 加载信息流
     */
    public void loadReward(Context context, AdSlot adSlot, RewardAdBinder binder) {
        if (AdConfig.getInstance().getSettings().isDebug()) {
            String message = "加载信息流墙 广告Key: " + adSlot.info.config.adKey + " 代码位: " + adSlot.info.config.codeId + " 广告配置价格: " + adSlot.info.getPrice() + " 广告池Id: " + adSlot.info.getPoolId() + " 信息流墙倒计时: " + adSlot.info.getCountdown() + " 信息流墙奖励时长: " + adSlot.info.getRewardDuration();
        }

        // The listener below is the only route by which the binder learns whether the load
        // succeeded or failed.
        RewardLoadManager.load(context, adSlot.info.getPoolId(), 667, adSlot.info.getCountdown(), adSlot.info.getRewardDuration(), new RewardLoadListener() {
            @Override
            public void onLoaded(@NonNull RewardAd ad) {
                RewardAdHolder holder = new RewardAdHolder(ad, adSlot);
                holder.setStyle(11);
                holder.setMaterial(4);
                holder.setBehavior(0);
                holder.setCp("yyxxq");
                holder.setRequestId("");
                // The eCPM is the configured slot price, not a value from any bid.
                holder.setEcpm(adSlot.info.getPrice());

                // The same holder is delivered as loaded and then stored as the binder's reward
                // object.
                binder.onAdLoaded(holder);
                binder.setRewardObject(holder);
            }

            @Override
            public void onError(int errCode, String msg) {
                // The slot goes with both calls so the failure can be tied to its configuration.
                binder.onLoadFailed(errCode, msg, adSlot);
                binder.reportLoadError(errCode, msg, adSlot);
            }
        });
    }
}
