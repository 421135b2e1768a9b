package app.ad.nativead.oppo;

import android.content.Context;

import sdk.ad.core.AdEnvironment;

/**
 * Settings of this ad source, kept in the "yyad_oppo_config" preferences.
 */
public class ConfigUtils {

    public static String getString(String key) {
        return AdEnvironment.getContext().getSharedPreferences("yyad_oppo_config", Context.MODE_PRIVATE).getString(key, "");
    }
}
