/*
 * Stores the application context for ad code and, on first setup with an application, registers
 * the enter-app and exit-read pop-up handlers for lifecycle callbacks.
 */
package sdk.ad.core;

import android.app.Application;
import android.content.Context;

import ad.popup.handler.EnterAppPopAd;
import ad.popup.handler.ExitReadPopAd;

public class AdEnvironment {
    private static Context context;

    public static void init(Context appContext) {
        Context app = appContext.getApplicationContext();
        // Compared to the stored context so repeated init with the same application does not
        // register the handlers twice.
        if (app != context && app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(EnterAppPopAd.getInstance());
            ((Application) app).registerActivityLifecycleCallbacks(ExitReadPopAd.getInstance());
        }
        context = app;
    }

    public static Context getContext() {
        return context;
    }
}
