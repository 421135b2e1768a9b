/*
 * Base of the ad loaders. startLoad records the activity, has the subclass set up its session
 * through initAdapter when none is set, then calls onStart and load. setHandler arms pendingShow
 * so the next onResume starts a load, and onResume also registers the application with
 * BackgroundTimer. onDestroy clears the subclass state through onClear and drops the handler, the
 * pending flag and the activity.
 */
package reader.ads.core.base.loader;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import reader.ads.core.base.response.AdResponse;
import reader.ads.core.base.session.AdSession;
import reader.ads.core.impl.timer.BackgroundTimer;

/**
 * Loads ads of type R for one site through its session and reports to a handler of type L.
 * Sessions call onStart, onLoaded or onError, then onFinish.
 */
public abstract class BaseAdLoader<R extends AdResponse, L> {
    public final String TAG = "YYAdLoader";
    public int siteId;
    public int bookId;
    public int chapterId;
    public AdSession<R> session;
    public AdRequestBuilder.Builder builder;
    public L handler;
    public Activity activity;
    /**
     * Set by setHandler; the next onResume then loads and shows.
     */
    public boolean pendingShow = false;

    public BaseAdLoader(int siteId, int bookId, int chapterId) {
        this.siteId = siteId;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @SuppressWarnings("unchecked")
    public void setSession(AdSession<? extends AdResponse> session) {
        // Unchecked cast: the caller must pass a session whose responses are of type R, or a
        // ClassCastException surfaces later where the responses are used.
        this.session = (AdSession<R>) session;
    }

    public void setHandler(L handler) {
        this.handler = handler;
        // A null handler also clears any pending show.
        pendingShow = handler != null;
    }

    public void startLoad(Activity activity) {
        this.activity = activity;
        if (session == null) {
            initAdapter(activity);
        }
        onStart();
        load(activity, false, false);
    }

    public abstract void onLoaded(List<R> responses);

    public abstract void onStart();

    public void onFinish() {
    }

    public abstract void load(Context context, boolean preLoadConfig, boolean onlyRedirect);

    public abstract void initAdapter(Context context);

    public abstract void onError(int code, String message);

    public abstract void onClear();

    public void onResume(Activity activity) {
        this.activity = activity;
        BackgroundTimer.getInstance().register(activity.getApplication());
        if (pendingShow) {
            // Cleared before startLoad so the load runs once per setHandler, not on every resume.
            pendingShow = false;
            startLoad(activity);
        }
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        onClear();
        handler = null;
        pendingShow = false;
        this.activity = null;
    }
}
