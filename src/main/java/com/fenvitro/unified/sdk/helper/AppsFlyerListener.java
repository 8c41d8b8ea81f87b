/*
 * Receives attribution callbacks from the conversion listener interface and only writes them to
 * the debug log under one tag, keeping no state. The two success callbacks print each map entry as
 * "attribute: key = value" between matching marker lines. The two failure callbacks log the
 * message they are given.
 */
package com.fenvitro.unified.sdk.helper;

import com.appsflyer.AppsFlyerConversionListener;
import com.we.modoo.strings.StringHelper;
import com.we.modoo.util.DeviceInfo;

import java.util.Map;

public final class AppsFlyerListener implements AppsFlyerConversionListener {

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        DeviceInfo.logDebug("AppsFlyerHelper", "=== onConversionDataSuccess ===");
        // Each value is looked up again by its key, and the map's own iteration order sets the
        // order of the log lines.
        for (String key : map.keySet()) {
            DeviceInfo.logDebug("AppsFlyerHelper",
                    StringHelper.joinBuilder("attribute: ", key, " = ").append(map.get(key)).toString());
        }
        DeviceInfo.logDebug("AppsFlyerHelper", "=== onConversionDataSuccess ===");
    }

    @Override
    public void onConversionDataFail(String s) {
        DeviceInfo.logDebug("AppsFlyerHelper", "onConversionDataFail: " + s);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        DeviceInfo.logDebug("AppsFlyerHelper", "=== onAppOpenAttribution ===");
        for (String key : map.keySet()) {
            DeviceInfo.logDebug("AppsFlyerHelper",
                    StringHelper.joinBuilder("attribute: ", key, " = ").append(map.get(key)).toString());
        }
        DeviceInfo.logDebug("AppsFlyerHelper", "=== onAppOpenAttribution ===");
    }

    @Override
    public void onAttributionFailure(String s) {
        DeviceInfo.logDebug("AppsFlyerHelper", "onAttributionFailure: " + s);
    }
}
