package com.we.modoo.helper;

import android.text.TextUtils;
import android.util.Log;

import com.prirato.base.PriraTo;
import com.we.modoo.storage.SpStorage;

import java.util.HashMap;

/**
 * String, map and logging helpers.
 */
public class StringHelper {

    private static final String TAG = "StringHelper";

    /** Builds a map from alternating keys and values, e.g. mapOf("page", "home"). */
    public static HashMap<String, String> mapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static HashMap<String, String> paramMap(String... keysAndValues) {
        return mapOf(keysAndValues);
    }

    public static void logError(String prefix, String detail) {
        Log.e(TAG, prefix + detail);
    }

    /** The host from the stored ROX config (activity_url, kept under the api_url key) plus the path; null before the config arrived. */
    public static String buildHostUrl(String path) {
        String base = SpStorage.getInstance().getString(PriraTo.getContext(), "rich_ox_config_path", "rich_ox_config_api_url");
        return TextUtils.isEmpty(base) ? null : base + path;
    }
}
