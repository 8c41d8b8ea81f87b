/*
 * Writes a batch of string settings into the "multi_process" preferences file through one editor,
 * so they are committed together; apply returns at once and writes to disk in the background.
 */
package com.we.modoo.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Settings shared between the app's processes.
 */
public class MultiProcessStore {
    private static final MultiProcessStore INSTANCE = new MultiProcessStore();

    public static MultiProcessStore getInstance() {
        return INSTANCE;
    }

    public void save(Context context, Map<String, String> values) {
        // Taken from the application context, so every caller reaches the same preferences file.
        SharedPreferences.Editor editor = context.getApplicationContext()
                .getSharedPreferences("multi_process", Context.MODE_MULTI_PROCESS).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
