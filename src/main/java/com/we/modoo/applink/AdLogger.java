package com.we.modoo.applink;

import android.util.Log;

/**
 * Debug log of the native-ad code.
 */
public class AdLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
