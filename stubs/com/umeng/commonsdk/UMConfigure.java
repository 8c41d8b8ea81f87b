/*
 * Stand-in for the UMeng common SDK configuration (UMeng can't be had): keeps and prints the app
 * key, channel and log switch it is given.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static boolean logEnabled;
    public static String appKey;
    public static String channel;
    public static boolean inited;

    public static boolean isDebugLog() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        System.out.println("[umeng] preInit appKey=" + key + " channel=" + channelName);
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        inited = true;
        System.out.println("[umeng] init appKey=" + key + " channel=" + channelName + " deviceType=" + deviceType);
    }
}
