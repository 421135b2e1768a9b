/*
 * Supplies an AdEventListener in which every callback has an empty body. Load, bid, show-failure,
 * exposure, click, video, skip, start, complete, reward, dismiss and close events routed here
 * change no state. None of them calls back the context or listener objects passed in.
 * RewardAdProvider attaches one to each RewardNativeAd it creates, which meets the listener
 * contract without reacting to any event.
 */
package ads.reward.provider;

import android.content.Context;

import app.ads.sdk.base.handler.event.AdEventListener;
import app.ads.sdk.base.handler.feed.FeedAdListener;
import app.ad.render.base.AdRenderListener;
import app.ads.sdk.base.handler.show.AdShowListener;
import sdk.ad.core.base.obj.material.AdMaterialInfo;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import app.ads.sdk.base.response.show.AdShowObject;
import app.ads.sdk.base.response.splash.SplashResponse;

public class RewardAdStub extends AdEventListener {

    @Override
    public void onAdError(Context context, NativeAdContract adDelegate, AdRenderListener renderListener) {
    }

    /**
     * Unlike the others, this callback receives a splash response and a feed listener; it is
     * ignored the same way.
     */
    @Override
    public void onAdBidLoaded(Context context, SplashResponse nativeAd, FeedAdListener listener) {
    }

    @Override
    public void onAdLoadSuccess(Context context, NativeAdContract adRes, AdRenderListener renderListener) {
    }

    @Override
    public void onAdShowFail(Context context, AdShowObject adRes, AdShowListener renderListener) {
    }

    @Override
    public void onAdDismiss(Context context, NativeAdContract adRes, AdRenderListener renderListener) {
    }

    /**
     * Video start and end receive material info rather than the ad contract; both are ignored.
     */
    @Override
    public void onAdVideoStart(Context context, AdMaterialInfo adRes, AdRenderListener renderListener) {
    }

    @Override
    public void onAdVideoEnd(Context context, AdMaterialInfo adRes, AdRenderListener renderListener) {
    }

    @Override
    public void onAdExpose(Context context, NativeAdContract nativeAd, AdRenderListener renderListener) {
    }

    @Override
    public void onAdClick(Context context, NativeAdContract nativeAd, AdRenderListener renderListener) {
    }

    /**
     * Skip, start, complete and reward events all fall through here, so any reward logic has to
     * live outside this listener.
     */
    @Override
    public void onAdSkip(Context context, NativeAdContract adRes, AdRenderListener renderListener) {
    }

    @Override
    public void onAdStart(Context context, NativeAdContract adRes, AdRenderListener renderListener) {
    }

    @Override
    public void onAdComplete(Context context, NativeAdContract adRes, AdRenderListener renderListener) {
    }

    @Override
    public void onAdReward(Context context, NativeAdContract adRes, AdRenderListener renderListener) {
    }

    @Override
    public void onAdClose(Context context, NativeAdContract adRes, AdRenderListener renderListener) {
    }
}
