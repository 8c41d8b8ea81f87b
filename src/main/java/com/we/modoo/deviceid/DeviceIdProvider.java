package com.we.modoo.deviceid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device ids for the ad requests; an id the device does not give is "".
 */
public class DeviceIdProvider {

    /** The OAID needs the MSA service, which this app does not bundle. */
    public String getOaid(Context context) {
        return "";
    }

    public String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei != null ? imei : "";
        } catch (Exception | Error e) {
            return "";
        }
    }
}
