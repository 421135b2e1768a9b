/*
 * Base of a loader tied to one site, book and chapter. The caller sets a session and a request
 * builder first; loadAd then stores the context and handler and hands the built request, together
 * with this loader, to the session. Subclasses supply response and error handling, preload, reset
 * and release.
 */
package app.ads.core.sdk.loader;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.ads.core.sdk.session.AdSession;

/**
 * Loads the ads of one site, book and chapter through its session and hands the responses R to the
 * subclass, which forwards their events to the handler H.
 */
public abstract class BaseAdLoader<R, H> {
    public int siteId;
    public int bookId;
    public int chapterId;
    public Context context;
    public H handler;
    public AdSession<R> session;
    public AdRequestBuilder.Builder requestBuilder;

    public BaseAdLoader(int siteId, int bookId, int chapterId) {
        this.siteId = siteId;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public void setSession(AdSession<R> session) {
        this.session = session;
    }

    public void loadAd(Context context, H handler) {
        this.context = context;
        this.handler = handler;
        // This throws if session or requestBuilder is still null, because the constructor sets
        // neither of them.
        session.load(context, requestBuilder.build(), this);
    }

    public void detach() {
        // Without a session, detach does nothing.
        if (session != null) {
            session.detach(this);
        }
    }

    /**
     * The activity hooks do nothing by default.
     */
    public void onActivityStart(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public abstract void onResponses(List<R> responses);

    public abstract void onError(int code, String message);

    public abstract void preload(Context context, boolean preLoadConfig, boolean onlyRedirect);

    public abstract void reset();

    public abstract void release(Context context);
}
