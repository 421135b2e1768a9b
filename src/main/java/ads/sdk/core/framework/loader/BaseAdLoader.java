/*
 * Base loader for one slot, holding the slot, book and chapter ids given at construction and the
 * pool handler that serves them. Subclasses supply the context, config, result, error, resume and
 * destroy steps. Every other activity lifecycle callback is empty here, as is reset, so a subclass
 * overrides only those it needs.
 */
package ads.sdk.core.framework.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * A loader of one slot and the pool handler (H) that serves its ads (R).
 */
public abstract class BaseAdLoader<R, H> implements Application.ActivityLifecycleCallbacks {
    public int slotId;
    public int bookId;
    public int chapterId;
    /**
     * Null until setPoolHandler is called. AdLoader.load calls requestAd on it, so it must be set
     * first.
     */
    public H poolHandler;

    public BaseAdLoader(int slotId, int bookId, int chapterId) {
        this.slotId = slotId;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public void setPoolHandler(H poolHandler) {
        this.poolHandler = poolHandler;
    }

    public abstract void onContextReady(Context context);

    public abstract void loadConfig(Context context, boolean preLoadConfig, boolean onlyRedirect);

    public abstract void onLoaded(List<R> loaded);

    public abstract void onActivityResumed(Activity activity);

    public abstract void onError(int code, String message);

    public abstract void onDestroyed();

    public void reset() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
