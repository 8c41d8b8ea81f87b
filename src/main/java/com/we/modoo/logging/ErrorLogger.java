/*
 * Logs at error level, with the throwable's text as message and its stack trace.
 */
package com.we.modoo.logging;

import android.util.Log;

/**
 * Logs caught errors.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }
}
