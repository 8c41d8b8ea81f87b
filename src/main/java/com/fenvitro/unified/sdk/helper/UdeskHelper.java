/*
 * Opens the customer-support chat for this device, using its OpenUDID as the user token, the
 * nickname and the chat identifier. A null context only logs a warning and returns.
 */
package com.fenvitro.unified.sdk.helper;

import android.content.Context;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.satori.sdk.io.event.openudid.OpenUDIDClient;
import com.we.modoo.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class UdeskHelper {
    public static void enterUdesk(Context context) {
        if (context == null) {
            DeviceInfo.logWarn("UdeskHelper", "enterUdesk: context is null");
            return;
        }
        String openUdid = null;
        // A failure here is printed and openUdid stays null, and the chat is still attempted with
        // those null values.
        try {
            openUdid = OpenUDIDClient.getOpenUDID(context);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // Any Exception or Error from building the config or entering the chat is printed rather
        // than thrown, so callers never see it.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("sdk_token", openUdid);
            map.put("nick_name", openUdid);
            UdeskConfig config = new UdeskConfig.Builder().setDefaultUserInfo(map).build();
            UdeskSDKManager.getInstance().entryChat(context, config, openUdid);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
