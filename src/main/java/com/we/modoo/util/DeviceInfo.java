package com.we.modoo.util;

import android.util.Log;

/**
 * Device, file, network and logging helpers shared by the bundled SDKs.
 */
public class DeviceInfo {

    /** Setting that points the servers the code names at another host, such as this machine. */
    public static final String SERVER_SETTING = "modoo.server";

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logW(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** Returns the url, or with the setting given, the same path and query on the set host. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }
}
