/*
 * Adapts the reward source to the generic provider contract. No SDK setup is done, and each load
 * builds a fresh RewardAdLoader. Each native ad wraps its AdResponse in a RewardNativeAd whose
 * event listener is a RewardAdStub.
 */
package ads.reward.provider;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import app.ads.sdk.base.handler.event.AdEventListener;
import app.ads.sdk.base.response.AdResponse;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import ad.reward.render.RewardAdBinder;
import app.ads.sdk.base.slot.AdSlot;
import app.ads.sdk.platform.base.BaseAdProvider;
import ads.reward.view.RewardNativeAd;
import ads.reward.loader.RewardAdLoader;

public class RewardAdProvider extends BaseAdProvider {

    @Override
    public void initSdk(Application context, Context appContext, String appId, Map<String, String> params, boolean debug) {
        // 无需SDK初始化
    }

    @Override
    public void loadAd(Context context, AdSlot adSlot, RewardAdBinder listener) {
        new RewardAdLoader().loadReward(context, adSlot, listener);
    }

    @Override
    public AdEventListener createAdAdapter() {
        // Each call returns a new instance, so no listener is shared between native ads.
        return new RewardAdStub();
    }

    public NativeAdContract createNativeAd(AdResponse adObject) {
        RewardNativeAd nativeAdRender = new RewardNativeAd(adObject);
        nativeAdRender.setEventListener(createAdAdapter());
        return nativeAdRender;
    }
}
