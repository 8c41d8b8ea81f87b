/*
 * Reads string settings from a private shared-preferences file through a single shared instance,
 * and each read holds the public lock object.
 */
package com.we.modoo.applink;

import android.content.Context;

/**
 * The ad exchange's settings (such as "bid_url"), kept in shared preferences.
 */
public class ConfigStore {
    private static final String PREFS = "nath_config";
    private static final ConfigStore INSTANCE = new ConfigStore();

    /**
     * Every read in getPrefString synchronizes on this object; it is public, so code outside the
     * class can take the same lock.
     */
    public final Object lock = new Object();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public String getString(Context context, String key) {
        return getPrefString(context, PREFS, key);
    }

    public String getPrefString(Context context, String prefsName, String key) {
        synchronized (lock) {
            // Returns null when the key is absent; the preferences are read through the
            // application context.
            return context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
        }
    }
}
