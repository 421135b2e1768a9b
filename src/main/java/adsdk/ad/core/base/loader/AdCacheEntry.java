package adsdk.ad.core.base.loader;

import java.util.List;

import adsdk.ad.core.base.builder.AdRequestBuilder;

/**
 * A caller waiting for an ad of the pool, or asking it only to preload.
 */
public class AdCacheEntry<R> {
    public final AdRequestBuilder slot;
    public final boolean preLoad;
    public final Callback<R> callback;
    public boolean loading;

    public AdCacheEntry(AdRequestBuilder slot, boolean preLoad, Callback<R> callback) {
        this.slot = slot;
        this.preLoad = preLoad;
        this.callback = callback;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public interface Callback<R> {
        void onPreload();

        void onFailed(int code, String message);

        void onFilled(List<R> ads);
    }
}
