/*
 * Stand-in for the app-log analytics client's logger.
 */
package com.we.modoo.applog;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void logError(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
