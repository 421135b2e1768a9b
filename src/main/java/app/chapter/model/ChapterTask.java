/*
 * Loads pooled chapter ads for a fixed site id of 42, renders native results in the activity and
 * reports each rendered host or failure to one optional Listener. The listener can be set through
 * setListener or the public field. While it is null, failures are dropped and no ad is rendered.
 */
package app.chapter.model;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import ad.sdk.model.view.ViewAd;
import app.ad.render.base.AdViewHost;
import app.reader.core.ad.loader.BaseAdLoader;
import app.reader.core.ad.loader.AdRequestBuilder;
import app.reader.core.ad.loader.task.AdTaskConfig;
import app.reader.core.ad.manager.AdManager;
import app.reader.core.feature.adconfig.pool.chapter.ChapterAdPoolConfig;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

public class ChapterTask extends BaseAdLoader<ViewAd, AdTaskConfig> {

    public interface Listener {
        void onLoaded(AdViewHost host);
        void onFail(int code, String msg);
    }

    public Listener listener;

    public ChapterTask(int bookId, int chapterId) {
        // The same 42 goes to super and to the config lookup, so the request and the
        // ChapterAdPoolConfig refer to one site.
        super(42, bookId, chapterId);
        setAdConfig(AdManager.getInstance().getSiteConfig(42, ChapterAdPoolConfig.class));
        request = new AdRequestBuilder.Builder()
                .setSiteId(this.siteId)
                .setChapterId(this.chapterId)
                .setBookId(this.bookId)
                .setAdSiteId(this.siteId)
                .build("");
    }

    @Override
    public void onLoadError(int code, String msg) {
        // When no listener is set, the failure is dropped.
        if (listener != null) listener.onFail(code, msg);
    }

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
    }

    @Override
    public void onAdsLoaded(List<ViewAd> list) {
        for (ViewAd ad : list) {
            // Only NativeAdContract items are rendered, and other ViewAd types are skipped. Each
            // host reaches listener.onLoaded asynchronously once loadNativeAd delivers it.
            if (listener != null && ad instanceof NativeAdContract) ((NativeAdContract) ad).loadNativeAd(activity, host -> listener.onLoaded(host));
        }

    }

    @Override
    public void loadAds(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void preload(Context context) {

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyContinuePeriod() {

    }
}
