package app.ads.core.mediation.pool.feed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.ads.core.sdk.loader.AdRequestBuilder;
import app.ads.core.sdk.session.AdSession;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

/**
 * Session over the pool of native feed ads of one site: native loaders bind their ads into the
 * pool, a load takes every pooled ad, or fails with NO_AD when the pool is empty.
 */
public class NativePoolAdapter extends AdSession<NativeAdContract> {
    public static final int NO_AD = 204;

    public final LinkedList<NativeAdContract> pool = new LinkedList<>();

    public NativePoolAdapter(int siteId) {
        super(siteId);
    }

    @Override
    public void bindClickViews(List<NativeAdContract> nativeAds) {
        pool.addAll(nativeAds);
    }

    @Override
    protected void fetch(Context context, AdRequestBuilder request) {
        if (pool.isEmpty()) {
            fail(NO_AD, "no native ad pooled for site " + siteId);
            return;
        }
        List<NativeAdContract> ads = new ArrayList<>(pool);
        pool.clear();
        deliver(ads);
    }
}
