/*
 * Reads and writes strings in private SharedPreferences named by id, through the ad environment's
 * context; writes use apply, so they are saved asynchronously.
 */
package com.evveza.common.database;

import android.content.Context;

import sdk.ad.core.AdEnvironment;

/**
 * Key-value store: each id is its own SharedPreferences file.
 */
public class YYKv {

    public static String getStringValueWithID(String id, String key, String defValue) {
        // Returns defValue when the key is absent.
        return AdEnvironment.getContext().getSharedPreferences(id, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putStringValueWithID(String id, String key, String value) {
        AdEnvironment.getContext().getSharedPreferences(id, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
