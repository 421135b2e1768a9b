/*
 * Base of a loader bound to one site, book and chapter that holds a session of type H and receives
 * ads of type R through onAdsLoaded or onLoadFailed. Subclasses supply loading, context handling
 * and exit handling. The session must be set through setAdSession before onActivityShown can do
 * anything. That method asks an AdHandler session for an ad for the site, shows the first result
 * in a dialog and forwards the whole list.
 */
package sdk.ad.core.base.loader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

import adsdk.ad.core.base.loader.AdCacheEntry;
import adsdk.ad.core.base.response.AdResponse;
import sdk.ad.core.base.loader.pop.AdHandler;

/**
 * A loader of one site: its request and the session (H) that serves its ads (R).
 */
public abstract class BaseAdLoader<R, H> {
    public int siteId;
    public int bookId;
    public int chapterId;
    public H adSession;
    public AdRequestBuilder.Builder requestBuilder;

    public BaseAdLoader(int siteId, int bookId, int chapterId) {
        this.siteId = siteId;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public void setAdSession(H adSession) {
        this.adSession = adSession;
    }

    public abstract void loadPopAd(Context context, boolean preLoadConfig, boolean onlyRedirect);

    public abstract void onAdsLoaded(List<R> ads);

    public abstract void onLoadFailed(int code, String error);

    public abstract void onContextReady(Context context);

    /**
     * Asks the session for its best ad and shows it in the activity as a dialog, then hands it
     * on as loaded.
     */
    @SuppressWarnings("unchecked")
    public void onActivityShown(Activity activity) {
        // instanceof is false for null, so this returns quietly when no session is set or when the
        // session is not an AdHandler.
        if (!(adSession instanceof AdHandler)) {
            return;
        }
        // The slot carries only the site id, and the same site id is also passed as the request
        // key.
        adsdk.ad.core.base.builder.AdRequestBuilder slot = new adsdk.ad.core.base.builder.AdRequestBuilder(siteId, "", 0);
        ((AdHandler) adSession).requestAd(activity, siteId, new AdCacheEntry<>(slot, false, new AdCacheEntry.Callback<AdResponse>() {
            @Override
            public void onPreload() {
            }

            @Override
            public void onFailed(int code, String message) {
                onLoadFailed(code, message);
            }

            @Override
            public void onFilled(List<AdResponse> ads) {
                // Only the first ad fills the dialog. Both buttons have null listeners, so either
                // one just dismisses it.
                AdResponse.AdInfo info = ads.get(0).getAdInfo();
                new AlertDialog.Builder(activity).setTitle(info.title).setMessage(info.description)
                        .setPositiveButton(info.actionText, null).setNegativeButton(android.R.string.cancel, null).show();
                // Going through List<?> lets the list be passed as List<R>. The cast is unchecked,
                // so a subclass whose R differs fails only when it reads an element.
                onAdsLoaded((List<R>) (List<?>) ads);
            }
        }));
    }

    public void onDestroy() {
    }

    public abstract void onExit();
}
