package ad.reward.render;

import android.app.Activity;

import sdk.ad.core.base.obj.AdResponse;
import reader.ads.core.base.response.AdItem;
import sdk.ad.core.reward.RewardInfo;

/**
 * Reward ad response: reward settings, showing with a callback, and verification state on top of
 * the common ad response.
 */
public interface RewardAdSpec extends AdResponse, reader.ads.core.base.response.AdResponse {

    /**
     * 获取激励设置
     *
     * @return 激励设置
     */
    RewardInfo getRewardInfo();

    /**
     * 显示激励视频
     *
     * @param activity 容器
     * @param callback 回调
     */
    void showReward(Activity activity, RewardAdCallback callback);

    /**
     * 广告是否验证
     *
     * @return false 未验证 true 验证
     */
    boolean isRewardVerified();

    /**
     * Redeclared from a supertype; RewardAdObject routes it to RewardAdHelper.dismissReward.
     */
    @Override
    void dismiss();

    @Override
    default AdItem getItem() {
        return new AdItem(getAdObject().getCp(), getAdObject().getEcpm(), getRewardInfo());
    }
}
