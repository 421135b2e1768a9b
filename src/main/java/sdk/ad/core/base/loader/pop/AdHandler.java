package sdk.ad.core.base.loader.pop;

import android.content.Context;

import java.util.Collections;

import sdk.ad.core.base.loader.AdRequestBuilder;
import sdk.ad.core.base.loader.BaseAdLoader;
import sdk.ad.core.base.response.AdResponse;

/**
 * A session that holds ads: counts them, loads more and hands its best ad to a loader.
 */
public interface AdHandler {

    int getAdCount();

    AdResponse getBestAd();

    void loadAd(Context context);

    default void loadAds(Context context, AdRequestBuilder request, boolean redirect, BaseAdLoader<AdResponse, ?> loader) {
        if (getAdCount() <= 0) {
            loadAd(context);
        }
        AdResponse ad = getAdCount() > 0 ? getBestAd() : null;
        if (ad == null) {
            loader.onLoadFailed(20005, "no ad");
        } else {
            loader.onAdsLoaded(Collections.singletonList(ad));
        }
    }
}
