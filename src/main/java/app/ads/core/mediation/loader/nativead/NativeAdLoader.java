/*
 * Loads native ads for a given site, book and chapter through the session that AdManager keeps for
 * NativePoolAdapter, and turns each returned ad into a view. The constructor binds that session
 * and prepares a request builder whose ad site id equals the site id. Each response is rendered
 * asynchronously. When its view host arrives, the host gets the handler's cover view and a
 * listener that forwards error, success and close events to the handler.
 */
package app.ads.core.mediation.loader.nativead;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.ads.core.mediation.pool.feed.NativePoolAdapter;
import app.ads.core.sdk.loader.AdRequestBuilder;
import app.ads.core.sdk.loader.BaseAdLoader;
import app.ads.core.sdk.loader.feed.AdLoaderCallback;
import app.ad.render.base.AdViewHost;
import app.ads.core.sdk.response.AdResponse;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import ad.sdk.model.AdListener;
import app.ads.core.sdk.session.AdManager;

public class NativeAdLoader extends BaseAdLoader<NativeAdContract, AdLoaderCallback> {

    public NativeAdLoader(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        setSession(AdManager.getInstance().getSession(siteId, NativePoolAdapter.class));
        // The builder stays unbuilt in the inherited requestBuilder field, with the site id reused
        // as the ad site id.
        requestBuilder = new AdRequestBuilder.Builder()
                .setSiteId(this.siteId)
                .setBookId(this.bookId)
                .setChapterId(this.chapterId)
                .setAdSiteId(this.siteId)
                .setExtra("");
    }


    @Override
    public void onResponses(List<NativeAdContract> responses) {
        // Every entry is bound on its own, so one call can attach several views; an empty list
        // renders nothing.
        for (NativeAdContract response : responses) {
            bindResponse(response);
        }
    }

    private void bindResponse(NativeAdContract response) {
        // The listener is attached only once renderView hands back an AdViewHost.
        response.renderView(context, adViewHost -> attachListener(adViewHost));
    }


    @Override
    public void onError(int code, String message) {
        handler.onError(code, message);
    }

    private void attachListener(AdViewHost adViewHost) {
        // The view is read from the inherited handler without a null check, so a handler must be
        // set before any render completes.
        adViewHost.setCoverView(handler.getView());
        adViewHost.setAdEventListener(new AdListener() {
            @Override
            public void onError(int code, String message) {
                handler.onError(code, message);
            }

            @Override
            public void onSuccess(AdResponse response) {
                handler.onSuccess(response);
            }

            @Override
            public void onClose(AdResponse response) {
                handler.onClose();
            }

            // Download, show, click and finish events are ignored; only error, success and close
            // reach the handler.
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onShow(AdResponse response) {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onActivityStart(Activity activity) {
        super.onActivityStart(activity);
    }

    @Override
    public void preload(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void release(Context context) {

    }
}
