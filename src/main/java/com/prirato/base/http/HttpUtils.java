package com.prirato.base.http;

import java.util.Map;

/**
 * URL helper for the account requests; same query form as the ROX requests.
 */
public class HttpUtils {

    public static String generateGetUrl(String url, Map<String, String> headers, Map<String, String> params) {
        return com.prirato.base.roxhttp.HttpUtils.generateGetUrl(url, headers, params);
    }
}
