package com.we.modoo.tnc;

import android.util.Log;

/**
 * Debug log of the tnc config.
 */
public class TncLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
