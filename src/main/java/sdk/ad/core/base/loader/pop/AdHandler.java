package sdk.ad.core.base.loader.pop;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adsdk.ad.core.base.loader.AdCacheEntry;
import sdk.ad.core.base.loader.AdRequestBuilder;
import sdk.ad.core.base.loader.BaseAdLoader;
import sdk.ad.core.base.response.AdResponse;

/**
 * A session that holds ads: counts them and serves a waiting caller, keyed by site.
 * {@link #loadAds} queues the loader as such a caller and hands it what the session answers.
 */
public interface AdHandler {

    int getAdCount();

    void requestAd(Context context, int key, AdCacheEntry<adsdk.ad.core.base.response.AdResponse> entry);

    default void loadAds(Context context, AdRequestBuilder request, boolean redirect, BaseAdLoader<AdResponse, ?> loader) {
        adsdk.ad.core.base.builder.AdRequestBuilder slot = new adsdk.ad.core.base.builder.AdRequestBuilder(request.siteId, "", 0);
        requestAd(context, request.siteId, new AdCacheEntry<>(slot, false, new AdCacheEntry.Callback<adsdk.ad.core.base.response.AdResponse>() {
            @Override
            public void onPreload() {
            }

            @Override
            public void onFailed(int code, String message) {
                loader.onLoadFailed(code, message);
            }

            @Override
            public void onFilled(List<adsdk.ad.core.base.response.AdResponse> ads) {
                loader.onAdsLoaded(new ArrayList<>(ads));
            }
        }));
    }
}
