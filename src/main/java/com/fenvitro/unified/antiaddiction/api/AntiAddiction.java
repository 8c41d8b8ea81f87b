package com.fenvitro.unified.antiaddiction.api;

import android.content.Context;
import android.util.Log;

import com.we.modoo.antiaddiction.AntiAddictionConfig;
import com.we.modoo.util.SdkLog;

/**
 * Entry point of the anti-addiction SDK that FenviTro starts: keeps the channel and app id that the
 * real-name check sends, and gives the SDK the application context.
 */
public class AntiAddiction {
    private static final String TAG = AntiAddiction.class.getName();
    private static final AntiAddiction instance = new AntiAddiction();

    private String channel;
    private String appId;

    public static AntiAddiction getInstance() {
        return instance;
    }

    public static String getSdkVersion() {
        return AntiAddictionConfig.AntiAddictionSettings.instance.versionName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDebugMode(boolean debugMode) {
        SdkLog.debugEnabled = debugMode;
    }

    public void init(Context app, String appId) {
        this.appId = appId;
        AntiAddictionConfig.appContext = app.getApplicationContext();
        Log.d(TAG, "init appId: " + appId + ", channel: " + channel);
    }

    public String getChannel() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }
}
