/*
 * An abstract adapter with one callback per ad event, which a subclass fills in with its source's
 * own reaction. Each callback receives the context, the ad or its material, and the listener to
 * notify. Most take a native ad contract and a render listener. The bid, show-failure and video
 * callbacks take other kinds of input instead.
 */
package app.ads.sdk.base.handler.event;

import android.content.Context;

import app.ad.render.base.AdRenderListener;
import app.ads.sdk.base.handler.feed.FeedAdListener;
import app.ads.sdk.base.handler.show.AdShowListener;
import app.ads.sdk.base.response.show.AdShowObject;
import app.ads.sdk.base.response.splash.SplashResponse;
import sdk.ad.core.base.obj.material.AdMaterialInfo;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

/**
 * Per-source adapter that turns a native ad's events into the source's own handling.
 */
public abstract class AdEventListener {
    public abstract void onAdError(Context context, NativeAdContract adDelegate, AdRenderListener renderListener);

    /**
     * The only event passed a splash response, and its listener is a feed listener rather than a
     * render listener.
     */
    public abstract void onAdBidLoaded(Context context, SplashResponse nativeAd, FeedAdListener listener);

    public abstract void onAdLoadSuccess(Context context, NativeAdContract adRes, AdRenderListener renderListener);

    /**
     * Gets the show object and a show listener instead of a native ad and a render listener.
     */
    public abstract void onAdShowFail(Context context, AdShowObject adRes, AdShowListener renderListener);

    public abstract void onAdDismiss(Context context, NativeAdContract adRes, AdRenderListener renderListener);

    /**
     * Video start and end get the ad's material info rather than the ad itself.
     */
    public abstract void onAdVideoStart(Context context, AdMaterialInfo adRes, AdRenderListener renderListener);

    public abstract void onAdVideoEnd(Context context, AdMaterialInfo adRes, AdRenderListener renderListener);

    public abstract void onAdExpose(Context context, NativeAdContract nativeAd, AdRenderListener renderListener);

    public abstract void onAdClick(Context context, NativeAdContract nativeAd, AdRenderListener renderListener);

    public abstract void onAdSkip(Context context, NativeAdContract adRes, AdRenderListener renderListener);

    public abstract void onAdStart(Context context, NativeAdContract adRes, AdRenderListener renderListener);

    public abstract void onAdComplete(Context context, NativeAdContract adRes, AdRenderListener renderListener);

    public abstract void onAdReward(Context context, NativeAdContract adRes, AdRenderListener renderListener);

    public abstract void onAdClose(Context context, NativeAdContract adRes, AdRenderListener renderListener);
}
