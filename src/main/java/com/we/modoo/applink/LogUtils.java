package com.we.modoo.applink;

import android.util.Log;

/**
 * Debug and error log of the ad exchange helpers.
 */
public class LogUtils {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
