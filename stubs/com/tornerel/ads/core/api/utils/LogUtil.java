/*
 * Stand-in for the TorneRel ad SDK's log helper: debug lines only while logging is enabled.
 */
package com.tornerel.ads.core.api.utils;

import android.util.Log;

public class LogUtil {
    public static boolean enabled;

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag == null ? "TorneRelAds" : tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? "TorneRelAds" : tag, msg);
    }
}
