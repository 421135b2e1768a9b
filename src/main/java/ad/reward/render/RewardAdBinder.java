/*
 * Callback that receives a reward ad object through setRewardObject.
 */
package ad.reward.render;

import sdk.ad.core.base.obj.AdBaseCallback;

public interface RewardAdBinder extends AdBaseCallback {
    /**
     * 绑定广告对象
     */
    void setRewardObject(RewardAdSpec ad);
}
