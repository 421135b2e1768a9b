/*
 * Reads and writes ints by key and the first boot date straight through AdStore. Nothing is cached
 * here.
 */
package ads.sdk.core.prefs;

import sdk.ad.core.store.AdStore;

public class AdPrefs {

    public static int getInt(String key) {
        return AdStore.getInt(key);
    }

    public static void putInt(String key, int value) {
        AdStore.putInt(key, value);
    }

    public static String getFirstBootDate() {
        return AdStore.getFirstBootDate();
    }

    public static void saveFirstBootDate(String date) {
        AdStore.setFirstBootDate(date);
    }
}
