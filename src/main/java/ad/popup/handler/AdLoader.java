/*
 * Sends a slot's request to the loader's pool handler, keyed by the slot's type, and routes the
 * answer back to the loader: a failure reaches onError with its code and message, a fill reaches
 * onLoaded, and a preload notice is dropped. The loader's poolHandler must be set before load
 * runs, or the call throws.
 */
package ad.popup.handler;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adsdk.ad.core.base.builder.AdRequestBuilder;
import adsdk.ad.core.base.loader.AdCacheEntry;
import ads.sdk.core.framework.loader.BaseAdLoader;
import ads.sdk.core.framework.loader.handler.AdHandler;
import ads.sdk.core.framework.response.AdResponse;

/**
 * Queues a loader at its pool handler under the slot's site and hands it what the pool answers.
 */
public class AdLoader {

    public static void load(Context context, AdRequestBuilder slot, boolean preLoad, BaseAdLoader<AdResponse, AdHandler> loader) {
        loader.poolHandler.requestAd(context, slot.type, new AdCacheEntry<>(slot, preLoad, new AdCacheEntry.Callback<adsdk.ad.core.base.response.AdResponse>() {
            @Override
            public void onPreload() {
            }

            @Override
            public void onFailed(int code, String message) {
                loader.onError(code, message);
            }

            @Override
            public void onFilled(List<adsdk.ad.core.base.response.AdResponse> ads) {
                // The loader gets a new list built from the pool's answer, not the list the pool
                // passed in.
                loader.onLoaded(new ArrayList<>(ads));
            }
        }));
    }
}
