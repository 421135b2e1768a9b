/*
 * Returns the context held by AdEnvironment as the app context.
 */
package app;

import android.content.Context;

import sdk.ad.core.AdEnvironment;

public class AdErrorReporter {

    public static Context getAppContext() {
        return AdEnvironment.getContext();
    }
}
