package com.we.modoo.util;

import android.util.Log;

/**
 * Anti-addiction SDK log: debug lines only while debugEnabled, errors always.
 */
public class SdkLog {
    private static final String TAG = SdkLog.class.getName();
    public static boolean debugEnabled;

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
