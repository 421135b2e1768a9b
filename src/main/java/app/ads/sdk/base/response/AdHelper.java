package app.ads.sdk.base.response;

import android.view.View;

import ad.reward.render.RewardAdObject;

/**
 * Playback events of SDK reward ads; a play start also tells the show callback that the reward
 * video started.
 */
public final class AdHelper {
    public static void attachView(RewardAdObject<?> ad, View view) {
        sdk.ad.core.base.obj.AdHelper.attachView(ad, view);
    }

    public static void playStart(RewardAdObject<?> ad) {
        sdk.ad.core.base.obj.AdHelper.notifyPlayStart(ad);
        if (ad.listener != null) ad.listener.onRewardStart(ad);
    }

    public static void playEnd(RewardAdObject<?> ad) {
        sdk.ad.core.base.obj.AdHelper.notifyPlayEnd(ad);
    }

    public static void skipVideo(RewardAdObject<?> ad) {
        sdk.ad.core.base.obj.AdHelper.notifyVideoSkip(ad);
    }
}
