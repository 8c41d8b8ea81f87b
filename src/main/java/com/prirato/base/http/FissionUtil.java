package com.prirato.base.http;

import android.content.Context;

import com.prirato.base.PriraTo;
import com.we.modoo.applink.AppLinkUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs account request parameters: app_id, device_id and timestamp are added, then "sign" is the
 * md5 of the sorted non-null pairs joined as k=v&k=v followed by the app key.
 */
public class FissionUtil {

    public static HashMap<String, String> buildParametersWithSigned(Context context, HashMap<String, String> params) {
        HashMap<String, String> signed = new HashMap<>(params);
        signed.put("app_id", PriraTo.getAppId());
        signed.put("device_id", PriraTo.getDeviceId());
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(signed).entrySet()) {
            if (e.getValue() != null) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        signed.put("sign", AppLinkUtil.md5LowerHex(sb.append(PriraTo.getFissionKey()).toString()));
        return signed;
    }
}
