package app.reader.core.ad.loader;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.reader.core.ad.network.AdNetwork;
import app.reader.core.feature.adconfig.site.SiteAdConfig;

/**
 * Loader of one ad site for a book and chapter: R is the kind of ad it gets, C the callback the app
 * hands in. The session is the site's config, the ads come from the network for the request.
 */
public abstract class BaseAdLoader<R, C> {
    public int siteId;
    public int bookId;
    public int chapterId;
    public SiteAdConfig session;
    public AdRequestBuilder request;
    public C adCallback;
    public Activity activity;

    public BaseAdLoader(int siteId, int bookId, int chapterId) {
        this.siteId = siteId;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public void setAdConfig(SiteAdConfig config) {
        this.session = config;
    }

    public void setAdCallback(C adCallback) {
        this.adCallback = adCallback;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void load() {
        AdNetwork.request(request, new AdNetwork.Callback() {
            @Override
            public void onLoaded(List<Object> ads) {
                onAdsLoaded((List<R>) (List<?>) ads);
            }

            @Override
            public void onError(int code, String msg) {
                onLoadError(code, msg);
            }
        });
    }

    public abstract void onLoadError(int code, String msg);

    public abstract void onAdsLoaded(List<R> list);

    public abstract void loadAds(Context context, boolean preLoadConfig, boolean onlyRedirect);

    public abstract void preload(Context context);

    public abstract void notifyContinuePeriod();
}
