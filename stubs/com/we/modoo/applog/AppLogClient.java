/*
 * Stand-in for the app-log analytics client (the client can't be had): keeps and prints the
 * settings it is started with.
 */
package com.we.modoo.applog;

import android.content.Context;

public class AppLogClient {
    /** The settings of the last init, null before. */
    public static AppLogConfig config;

    /** Presence probe: returns when the client is on the class path. */
    public static void checkAvailable() {
    }

    public static void init(Context context, AppLogConfig appLogConfig) {
        config = appLogConfig;
        System.out.println("[applog] init " + appLogConfig);
    }
}
