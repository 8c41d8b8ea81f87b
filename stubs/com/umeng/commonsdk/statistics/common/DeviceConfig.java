/*
 * Stand-in for the UMeng device information helper (UMeng can't be had): reads the values from
 * the device.
 */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

import com.we.modoo.util.DeviceInfo;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac(Context context) {
        return DeviceInfo.getMacAddress(context);
    }
}
