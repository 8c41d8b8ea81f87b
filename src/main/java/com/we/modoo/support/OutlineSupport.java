package com.we.modoo.support;

import android.util.Log;

/**
 * Error logging for the Embed tracker.
 */
public class OutlineSupport {

    private static final String TAG = "OutlineSupport";

    public static void logError(String prefix, String detail) {
        Log.e(TAG, prefix + detail);
    }
}
