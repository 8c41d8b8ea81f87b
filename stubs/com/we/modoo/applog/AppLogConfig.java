/*
 * Stand-in for the app-log analytics client's start-up settings (the client can't be had).
 */
package com.we.modoo.applog;

import com.we.modoo.presets.AppLogPresets;

public class AppLogConfig {
    public final String appId;
    public final String channel;
    public String appName;
    public AppLogPresets preset;
    /** Any logger object; set only in debug mode. */
    public Object logger;
    public boolean playEnabled;
    public boolean autoStart;

    public AppLogConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "appId=" + appId + " channel=" + channel + " appName=" + appName + " preset=" + preset
                + " logger=" + (logger != null) + " playEnabled=" + playEnabled + " autoStart=" + autoStart;
    }
}
