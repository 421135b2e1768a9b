package sdk.ad.core.base.loader;

import android.app.Activity;
import android.content.Context;

import java.util.List;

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

    public void onActivityShown(Activity activity) {
    }

    public void onDestroy() {
    }

    public abstract void onExit();
}
