/*
 * Measures time with no started activity: it counts activity starts and stops on the registered
 * application, and while timing is on, the moment the count drops to zero opens a background span
 * that the next start closes into backgroundMillis. getBackgroundMillis adds any open span up to
 * now; reset turns timing off and clears both values.
 */
package reader.ads.core.impl.timer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the time the app spends in the background (no started activity) while timing is on.
 */
public class BackgroundTimer implements Application.ActivityLifecycleCallbacks {
    private static final BackgroundTimer INSTANCE = new BackgroundTimer();
    private Application application;
    private int startedCount = 0;
    private boolean timing = false;
    private long backgroundStart = 0;
    private long backgroundMillis = 0;

    public static BackgroundTimer getInstance() {
        return INSTANCE;
    }

    public void register(Application app) {
        // Registering the same application again is ignored, so loaders may call this on every
        // resume.
        if (app == null || app == application) return;
        if (application != null) application.unregisterActivityLifecycleCallbacks(this);
        application = app;
        // Starts at one, counting the calling activity as started, since its own start callback
        // came before registration.
        startedCount = 1;
        app.registerActivityLifecycleCallbacks(this);
    }

    public void setTiming(boolean timing) {
        this.timing = timing;
    }

    public void reset() {
        timing = false;
        backgroundStart = 0;
        backgroundMillis = 0;
    }

    public long getBackgroundMillis() {
        // e.g. 3000 ms stored and a span open for 2000 ms gives 5000.
        if (backgroundStart > 0) {
            return backgroundMillis + System.currentTimeMillis() - backgroundStart;
        }
        return backgroundMillis;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (backgroundStart > 0) {
            backgroundMillis += System.currentTimeMillis() - backgroundStart;
            backgroundStart = 0;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so an extra stop cannot make the count negative.
        startedCount = Math.max(0, startedCount - 1);
        if (startedCount == 0 && timing) {
            backgroundStart = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
