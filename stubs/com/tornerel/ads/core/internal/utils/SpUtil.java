/*
 * Stand-in for the TorneRel ad SDK's preference store, kept in the SDK context's preferences.
 */
package com.tornerel.ads.core.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornerel.ads.core.api.TorneRelAds;

public class SpUtil {
    private static final SpUtil sDefault = new SpUtil();

    public static SpUtil getDefault() {
        return sDefault;
    }

    private SharedPreferences prefs() {
        return TorneRelAds.getDefault().getContext().getSharedPreferences("tornerel_ads_sp", Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
