package com.prirato.strategy.base.utils;

import android.util.Log;

/**
 * Log utils
 */
public class LogUtil {

    public static final String LOG_TAG = "PriraTo";
    public static final String TAG_PREFIX = "PriraTo_1.0.5_";

    public static boolean sEnable = false;

    /**
     * A line is written when sEnable is true or the "PriraTo" tag is loggable at this level. The
     * tag passed in only labels the line: "StrategyBase" is logged as "PriraTo_1.0.5_StrategyBase".
     */
    public static void d(String tag, String msg) {
        if (sEnable || Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(TAG_PREFIX + tag, msg, null);
        }
    }

    public static void e(String tag, String msg) {
        if (sEnable || Log.isLoggable(LOG_TAG, Log.ERROR)) {
            Log.e(TAG_PREFIX + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sEnable || Log.isLoggable(LOG_TAG, Log.INFO)) {
            Log.i(TAG_PREFIX + tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (sEnable || Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
            Log.v(TAG_PREFIX + tag, msg, null);
        }
    }

    public static void w(String tag, String msg) {
        if (sEnable || Log.isLoggable(LOG_TAG, Log.WARN)) {
            Log.w(TAG_PREFIX + tag, msg);
        }
    }

}
