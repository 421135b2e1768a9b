package app.ads.sdk.platform.base;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import ad.reward.render.RewardAdBinder;
import app.ads.sdk.base.handler.event.AdEventListener;
import app.ads.sdk.base.slot.AdSlot;

/**
 * An ad source: initialises its SDK, loads ads for a slot into a binder and makes the adapter its
 * native ads report events to.
 */
public abstract class BaseAdProvider {
    public abstract void initSdk(Application context, Context appContext, String appId, Map<String, String> params, boolean debug);

    public abstract void loadAd(Context context, AdSlot adSlot, RewardAdBinder listener);

    public abstract AdEventListener createAdAdapter();
}
