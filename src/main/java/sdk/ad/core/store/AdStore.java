/*
 * Static wrapper over one private SharedPreferences file, opened from the AdEnvironment context on
 * every call. Writes use apply, so later reads see them at once while the disk write runs in the
 * background.
 */
package sdk.ad.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.ad.core.AdEnvironment;

/**
 * Counts and dates of the ad SDK, kept in SharedPreferences.
 */
public class AdStore {
    private static final String NAME = "yyad_store";
    private static final String KEY_FIRST_BOOT_DATE = "key_first_boot_date";

    /**
     * AdEnvironment must already hold a context, because the file is looked up on each call.
     */
    private static SharedPreferences prefs() {
        return AdEnvironment.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        // A missing int reads as 0.
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        // A missing string reads as empty, never null.
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getFirstBootDate() {
        // An empty result means no first boot date has been stored.
        return prefs().getString(KEY_FIRST_BOOT_DATE, "");
    }

    public static void setFirstBootDate(String date) {
        prefs().edit().putString(KEY_FIRST_BOOT_DATE, date).apply();
    }
}
