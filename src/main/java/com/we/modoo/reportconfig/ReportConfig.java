package com.we.modoo.reportconfig;

import com.we.modoo.deviceid.DeviceIdProvider;

/**
 * Settings of an event reporter: when to send, what the envelope carries, how it is encrypted and
 * where it goes.
 */
public class ReportConfig {
    public int maxEvents;
    public long reportInterval;
    public String appId;
    public String sdkVersion;
    public DeviceIdProvider deviceIdProvider = new DeviceIdProvider();
    public ReportInterceptor interceptor;
    public String aesKey;
    public String aesIv;
    public String trackHost;
}
