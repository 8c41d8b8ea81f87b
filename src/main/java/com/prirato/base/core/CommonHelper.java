/*
 * Shared pieces for ROX requests: a fresh map of identity parameters per call, and the config URL
 * under the fission host.
 */
package com.prirato.base.core;

import android.content.Context;

import com.prirato.base.PriraTo;

import java.util.HashMap;

/**
 * Common parameters and the config URL of the ROX requests.
 */
public class CommonHelper {

    public static HashMap<String, Object> generateBaseParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_id", PriraTo.getAppId());
        params.put("device_id", PriraTo.getDeviceId());
        params.put("user_id", PriraTo.getUserId());
        params.put("package_name", context.getPackageName());
        // Whole seconds since the epoch, truncated by integer division: 12345678 ms gives 12345.
        params.put("timestamp", System.currentTimeMillis() / 1000);
        return params;
    }

    public static String getROXConfigUrl(Context context) {
        // Built from whatever fission host PriraTo holds when this is called, so the host must be
        // set before this is used.
        return PriraTo.getFissionHostUrl() + "/api/v1/rox/config";
    }
}
