package com.we.modoo.reportconfig;

import org.json.JSONObject;

/**
 * Sees, and may change, each envelope before it is sent.
 */
public interface ReportInterceptor {
    void intercept(JSONObject envelope);
}
