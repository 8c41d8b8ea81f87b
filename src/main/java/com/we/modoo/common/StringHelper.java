/*
 * Static helpers that log an error under one tag and build mutable maps of one or two entries.
 */
package com.we.modoo.common;

import android.util.Log;

import java.util.HashMap;

/**
 * String, map and logging helpers.
 */
public class StringHelper {

    private static final String TAG = "StringHelper";

    public static void logError(String prefix, String detail) {
        // The prefix and detail are joined with no separator.
        Log.e(TAG, prefix + detail);
    }

    public static HashMap<String, String> mapOf(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        // If k1 equals k2, the second value replaces the first and the map holds one entry.
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static HashMap<String, String> singleHeaderMap(String name, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(name, value);
        return map;
    }
}
