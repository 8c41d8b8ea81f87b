package com.we.modoo.ad;

import com.we.modoo.core.AdsCore;
import com.we.modoo.deviceid.DeviceIdProvider;

/**
 * The ad SDK's running instance, with the settings the config requests read.
 */
public class AdsSdkImpl extends AdsCore {
    public final SdkConfig sdkConfig = new SdkConfig();

    public static class SdkConfig {
        public Object deviceIdProvider = new DeviceIdProvider();
    }
}
