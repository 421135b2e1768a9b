/*
 * Listener for reward-video ads. On top of AdListener it declares reward verification, close and
 * error callbacks, and gives the other lifecycle hooks no-op defaults, so implementers override
 * only what they need.
 */
package ad.reward.render;

import ad.sdk.model.AdListener;
import reader.ads.core.base.response.AdResponse;

public interface RewardAdCallback extends AdListener {

    /**
     * 验证回调
     */
    void onRewardVerified();

    /**
     * 关闭激励视频
     */
    void onRewardClose();

    /**
     * 激励视频错误
     *
     * @param code 错误码
     * @param msg 错误信息
     */
    void onRewardError(int code, String msg);

    default void onStart() {
    }

    default void onAdShow(AdResponse response) {
    }

    default void onResponse(AdResponse response) {
    }

    default void onError(int code, String message) {
    }

    @Override
    default void onAdError(int code, String msg) {
        // Routes ad errors to onError, so overriding onError alone is enough to receive them.
        onError(code, msg);
    }

    default void onCache() {
    }

    default void onClose(AdResponse response) {
    }

    default void onEnd() {
    }

    default void onRewardStart(AdResponse response) {
    }
}
