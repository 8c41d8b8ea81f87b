/*
 * Singleton that reads and writes named string preferences through SpStorage, keyed by file and
 * key.
 */
package com.prirato.strategy.base.utils;

import android.content.Context;

import com.we.modoo.storage.SpStorage;

/**
 * The strategy's preferences, kept in the same SharedPreferences files as SpStorage.
 */
public class SPUtil {

    private static final SPUtil sDefault = new SPUtil();

    public static SPUtil getDefault() {
        return sDefault;
    }

    /**
     * Delegates to SpStorage with the same file and key, so a value written here is the one
     * SpStorage readers get for that pair, such as DataFlyerHelper's event URL.
     */
    public String getString(Context context, String file, String key) {
        return SpStorage.getInstance().getString(context, file, key);
    }

    public void putString(Context context, String file, String key, String value) {
        SpStorage.getInstance().putString(context, file, key, value);
    }
}
