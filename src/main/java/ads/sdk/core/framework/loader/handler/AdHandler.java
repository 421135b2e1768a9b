/*
 * The single request call of a pool handler: an entry to answer, keyed by an int.
 */
package ads.sdk.core.framework.loader.handler;

import android.content.Context;

import adsdk.ad.core.base.loader.AdCacheEntry;
import adsdk.ad.core.base.response.AdResponse;

public interface AdHandler {

    void requestAd(Context context, int key, AdCacheEntry<AdResponse> entry);
}
