/*
 * Loads a site's chapter ads and then renders each response in the loader's activity. onAdsLoaded
 * sends each response to bindDetail or bindResponse by its type. Those call loadDetailAd or
 * loadNativeAd, which hand the rendered view to wireDetail or wireLoad. The wire methods give the
 * view to adCallback and attach a listener that passes show, failure, click and close events to
 * adCallback, and skip and render events to AdDispatcher. The continue period reported here is
 * always 0.
 */
package app.chapter;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.reader.core.ad.loader.BaseAdLoader;
import app.reader.core.ad.loader.AdRequestBuilder;
import app.reader.core.ad.manager.AdManager;
import app.reader.core.ad.response.AdResponse;
import ad.sdk.model.AdDispatcher;
import ad.sdk.model.AdListener;
import app.ad.render.base.AdViewHost;
import app.reader.core.ad.render.detail.DetailAdView;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import app.reader.core.ad.response.detail.DetailAdResponse;
import app.reader.core.ad.response.detail.DetailAdListener;
import app.reader.core.ad.loader.options.AdLoadOptions;
import app.reader.core.feature.adconfig.site.SiteAdConfig;

public class SiteChapterLoader extends BaseAdLoader<AdResponse, AdLoadOptions> {

    /**
     * Same request setup as the chapter loader, but the config comes from the site's SiteAdConfig.
     */
    public SiteChapterLoader(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        setAdConfig(AdManager.getInstance().getSiteConfig(siteId, SiteAdConfig.class));
        request = new AdRequestBuilder.Builder()
                .setSiteId(this.siteId)
                .setChapterId(this.chapterId)
                .setBookId(this.bookId)
                .setAdSiteId(this.siteId)
                .build("");
    }

    /**
     * Rendering is asynchronous: the host arrives through the lambda and only then is it wired.
     */
    private void bindResponse(NativeAdContract response) {
        response.loadNativeAd(activity, host -> wireLoad(host));
    }

    private void bindDetail(DetailAdResponse response) {
        response.loadDetailAd(activity, view -> wireDetail(view));
    }

    /**
     * The callback gets the host before the listener is attached. After that, shown reports the
     * host rather than the response, and closed drops the response. Download and install events
     * are not passed on.
     */
    private void wireLoad(AdViewHost host) {
        adCallback.onAdViewReady(host);
        host.setAdListener(new AdListener() {
            @Override
            public void onAdShown(AdResponse response) {
                adCallback.onAdShown(host);
            }

            @Override
            public void onAdFailed(int code, String message) {
                adCallback.onError(code, message);
            }

            @Override
            public void onAdClicked(AdResponse response) {
                adCallback.onAdClicked(response);
            }

            @Override
            public void onAdClosed(AdResponse response) {
                adCallback.onAdClosed();
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onAdSkipped() {
                // Skip and render events go to AdDispatcher with this listener as the source
                // instead of to adCallback.
                AdDispatcher.dispatchSkipped(this);
            }

            @Override
            public void onAdRendered(AdResponse response) {
                AdDispatcher.dispatchRendered(this, response);
            }

            @Override
            public void onInstalled() {

            }
        });
    }

    /**
     * Mirrors wireLoad for detail views and uses DetailAdListener in place of AdListener.
     */
    private void wireDetail(DetailAdView view) {
        adCallback.onAdViewReady(view);
        view.setDetailAdListener(new DetailAdListener() {
            @Override
            public void onAdShown(AdResponse response) {
                // The detail view itself is reported as shown, not the response.
                adCallback.onAdShown(view);
            }

            @Override
            public void onAdFailed(int code, String message) {
                adCallback.onError(code, message);
            }

            @Override
            public void onAdClicked(AdResponse response) {
                adCallback.onAdClicked(response);
            }

            @Override
            public void onAdClosed(AdResponse response) {
                adCallback.onAdClosed();
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onAdSkipped() {
                AdDispatcher.dispatchSkipped(this);
            }

            @Override
            public void onAdRendered(AdResponse response) {
                AdDispatcher.dispatchRendered(this, response);
            }

            @Override
            public void onInstalled() {

            }
        });
    }

    @Override
    public void onAdsLoaded(List<AdResponse> list) {
        // The detail type is checked first, so a response that is both detail and native takes the
        // detail path. A response of neither type is skipped.
        for (AdResponse response : list) {
            if (response instanceof DetailAdResponse) bindDetail((DetailAdResponse) response);
            else if (response instanceof NativeAdContract) bindResponse((NativeAdContract) response);
        }

    }

    @Override
    public void loadAds(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void preload(Context context) {

    }

    @Override
    public void onLoadError(int code, String message) {
        adCallback.onError(code, message);
    }

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
    }

    @Override
    public void notifyContinuePeriod() {
        // The period is fixed at 0 here, unlike the chapter loader, which falls back to 3.
        adCallback.onContinuePeriod(0);
    }
}
