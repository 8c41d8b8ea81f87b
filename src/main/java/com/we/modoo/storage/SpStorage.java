/*
 * A single stateless instance reading and writing strings in private preference files named by the
 * caller; a missing key reads as "", and putString uses apply, which returns before the write
 * reaches disk.
 */
package com.we.modoo.storage;

import android.content.Context;

/**
 * Strings kept in the SharedPreferences file of the given name.
 */
public class SpStorage {
    private static final SpStorage INSTANCE = new SpStorage();

    public static SpStorage getInstance() {
        return INSTANCE;
    }

    public String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
