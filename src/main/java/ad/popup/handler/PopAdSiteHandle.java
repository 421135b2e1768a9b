/*
 * Binds a loader for a given site to a PopAdSiteAdPool session and prepares a request that carries
 * the site, book and chapter ids. The site id also serves as the ad position, and the extra value
 * is an empty string. The load and result callbacks have empty bodies, so loadPopAd issues no
 * request. onActivityShown passes straight to the base loader.
 */
package ad.popup.handler;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import sdk.ad.core.base.loader.AdRequestBuilder;
import sdk.ad.core.base.loader.BaseAdLoader;
import sdk.ad.core.base.loader.insert.InsertAdHandler;
import sdk.ad.core.base.response.insert.InsertResponse;
import sdk.ad.core.base.session.AdManager;
import sdk.ad.core.impl.pool.site.PopAdSiteAdPool;

/**
 * 弹窗广告站点处理类
 */
public class PopAdSiteHandle extends BaseAdLoader<InsertResponse, InsertAdHandler> {

    public PopAdSiteHandle(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        // Each site id gets its own session from AdManager, typed as PopAdSiteAdPool.
        setAdSession(AdManager.getInstance().getSession(siteId, PopAdSiteAdPool.class));
        // Built from the fields the base constructor set, so the request uses the same ids that
        // were passed in.
        this.requestBuilder = new AdRequestBuilder.Builder()
                .siteId(this.siteId)
                .bookId(this.bookId)
                .chapterId(this.chapterId)
                .adPosition(this.siteId)
                .extra("");
    }

    @Override
    public void onActivityShown(Activity activity) {
        super.onActivityShown(activity);

    }

    @Override
    public void loadPopAd(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void onAdsLoaded(List<InsertResponse> ads) {

    }

    @Override
    public void onLoadFailed(int errorCode, String errorMsg) {

    }

    @Override
    public void onContextReady(Context pendingContext) {

    }

    @Override
    public void onExit() {

    }
}
