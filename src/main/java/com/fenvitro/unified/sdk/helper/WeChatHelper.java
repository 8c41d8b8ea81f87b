/*
 * Thin wrapper over the base helper. init logs the app id and forwards only the context, and
 * getSdkVersion reports the linked SDK's major and minor version as "major.minor.x".
 */
package com.fenvitro.unified.sdk.helper;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.we.modoo.ModooHelper;
import com.we.modoo.util.DeviceInfo;

import java.util.Locale;

public class WeChatHelper extends ModooHelper {

    public static final String TAG = "WeChatHelper";


    public static void init(Context context, String appId) {
        DeviceInfo.logDebug(TAG, "initWeChat, appId: " + appId);
        ModooHelper.init(context);
    }

    public static String getSdkVersion() {
        // Catching Error as well means an absent SDK class, which surfaces as an Error, returns a
        // message instead of crashing.
        try {
            return String.format(Locale.getDefault(), "%d.%d.x", Build.getMajorVersion(), Build.getMinorVersion());
        } catch (Exception | Error e) {
            e.printStackTrace();
            return "Get version failed, do you add Sdk?";
        }
    }
}
