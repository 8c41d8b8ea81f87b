/*
 * Formats with Locale.US so numbers don't follow the device locale, then logs at error level with
 * the throwable.
 */
package com.we.modoo.net;

import android.util.Log;

import java.util.Locale;

/**
 * Error log of the http helpers.
 */
public class HttpLog {
    private static final String TAG = "HttpLog";

    public static void error(Throwable tr, String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args), tr);
    }
}
