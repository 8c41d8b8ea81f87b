/*
 * Reads the general device id and the MAC address through Umeng's DeviceConfig, and shows a short
 * Toast message.
 */
package com.alnelix.app.utils;

import android.content.Context;
import android.widget.Toast;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class Utils {
    public static String[] getTestDeviceInfo(Context context) {
        // Always returns a two-element array. Entries stay null when context is null or a lookup
        // throws, and if the first lookup throws, both stay null.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
