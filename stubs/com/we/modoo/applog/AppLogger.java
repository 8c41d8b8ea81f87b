/*
 * Stand-in for the app-log analytics client's debug logger.
 */
package com.we.modoo.applog;

import android.util.Log;

public class AppLogger {
    private static final String TAG = "AppLogger";

    public static boolean debug;

    public static void log(String msg, Throwable t) {
        Log.d(TAG, msg, t);
    }
}
