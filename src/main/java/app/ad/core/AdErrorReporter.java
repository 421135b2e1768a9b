/*
 * Reads the device's Android ID from secure settings through the AdEnvironment context.
 */
package app.ad.core;

import android.content.Context;
import android.provider.Settings;

import sdk.ad.core.AdEnvironment;

/**
 * Device facts that ad requests and error reports carry.
 */
public class AdErrorReporter {

    public static String getDeviceId() {
        Context context = AdEnvironment.getContext();
        // Both a missing context and a null setting give an empty string, so this method never
        // returns null.
        if (context == null)
            return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
