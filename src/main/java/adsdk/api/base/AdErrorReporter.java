/*
 * Exposes the context held by AdEnvironment through a static call.
 */
package adsdk.api.base;

import android.content.Context;

import sdk.ad.core.AdEnvironment;

public class AdErrorReporter {

    public static Context getContext() {
        return AdEnvironment.getContext();
    }
}
