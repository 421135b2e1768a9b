/*
 * Per-site ad session: load hands out a cached ad first and fetches one only when the cache is
 * empty, while preLoad fills the cache ahead of time. Fetching looks up the provider registered in
 * AdManager under the config's ad key and asks it for an ad through a binder. Each path ends with
 * the loader's onFinish, after onLoaded, onError or caching; on a fetch, onFinish runs once the
 * provider calls back.
 */
package reader.ads.core.base.session;

import android.content.Context;

import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import ad.reward.render.RewardAdBinder;
import ad.reward.render.RewardAdSpec;
import app.ads.sdk.base.slot.AdSlot;
import app.ads.sdk.platform.base.BaseAdProvider;
import reader.ads.core.base.config.AdRequestConfig;
import reader.ads.core.base.loader.AdRequestBuilder;
import reader.ads.core.base.loader.BaseAdLoader;
import reader.ads.core.base.response.AdResponse;

/**
 * Loads the ads of one site from the provider its config names and keeps the ones not shown yet.
 */
public abstract class AdSession<R extends AdResponse> {
    public static final int NO_PROVIDER = 40001;
    public final String TAG = "YYAdSession";
    public int type;
    public AdRequestConfig config = new AdRequestConfig();
    /**
     * Ads loaded but not yet handed out, oldest first; load takes from the front.
     */
    public final List<R> cache = new ArrayList<>();

    public boolean isNeedPreload() {
        return config.preload;
    }

    public int getTimeoutSeconds() {
        return config.timeoutSeconds;
    }

    public void reset() {
        cache.clear();
    }

    /**
     * Takes a cached ad or loads one. It goes to the loader's onLoaded when autoShow is set or the
     * loader has a handler waiting to show, otherwise into the cache.
     */
    public void load(Context context, AdRequestBuilder request, boolean autoShow, BaseAdLoader<R, ?> loader) {
        if (!cache.isEmpty()) {
            // A cache hit is delivered at once, without a provider call.
            deliver(cache.remove(0), autoShow, loader);
            return;
        }
        fetch(context, request, loader, response -> deliver(response, autoShow, loader));
    }

    /**
     * Loads an ad into the cache; unless forced, only when the cache is empty.
     */
    public void preLoad(Context context, AdRequestBuilder request, boolean force, BaseAdLoader<R, ?> loader) {
        // Without force, a non-empty cache skips the fetch; with force the cache may grow past one
        // ad.
        if (!force && !cache.isEmpty()) return;
        fetch(context, request, loader, response -> {
            cache.add(response);
            loader.onFinish();
        });
    }

    private void deliver(R response, boolean autoShow, BaseAdLoader<R, ?> loader) {
        // A loader holding a handler gets the ad even without autoShow; e.g. with autoShow false
        // and no handler, a cached ad taken by load is added back at the end of the cache.
        if (autoShow || loader.handler != null) {
            loader.onLoaded(Collections.singletonList(response));
        } else {
            cache.add(response);
        }
        loader.onFinish();
    }

    @SuppressWarnings("unchecked")
    private void fetch(Context context, AdRequestBuilder request, BaseAdLoader<R, ?> loader, Consumer<R> onLoaded) {
        // The provider is chosen by the ad key in this session's config, so the config that
        // createSession last set decides which provider serves the load.
        BaseAdProvider provider = AdManager.getInstance().providers.get(config.slot.config.adKey);
        if (provider == null) {
            // A missing provider still ends with onFinish, so the loader sees the error and then
            // the finish.
            loader.onError(NO_PROVIDER, "no provider for " + config.slot.config.adKey);
            loader.onFinish();
            return;
        }
        AdSlot slot = new AdSlot(config.slot);
        YYLog.logD(TAG, "load site " + request.siteId + " slot " + request.slotId + " from " + config.slot.config.adKey);
        provider.loadAd(context, slot, new RewardAdBinder() {
            @Override
            public void onAdLoaded(ad.sdk.AdResponse response) {
                YYLog.logD(TAG, "loaded from " + response.getAdObject().getCp());
            }

            @Override
            public void setRewardObject(RewardAdSpec ad) {
                // The loaded ad reaches the cache or the loader here, not in onAdLoaded, which
                // only logs; the unchecked cast relies on the provider passing an ad of type R.
                onLoaded.accept((R) ad);
            }

            @Override
            public void onLoadFailed(int code, String msg, sdk.ad.core.base.slot.AdSlot adSlot) {
                loader.onError(code, msg);
                loader.onFinish();
            }

            @Override
            public void reportLoadError(int code, String msg, sdk.ad.core.base.slot.AdSlot adSlot) {
                YYLog.logD(TAG, "load error " + code + " " + msg);
            }
        });
    }
}
