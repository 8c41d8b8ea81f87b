/*
 * Builds GET URLs with encoded query strings, and the default header maps for the ROX JSON
 * requests.
 */
package com.prirato.base.roxhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * URL and header helpers for the ROX requests.
 */
public class HttpUtils {

    /** Appends the non-null params to the url as an encoded query; the headers travel with the request. */
    public static String generateGetUrl(String url, Map<String, String> headers, Map<String, ?> params) {
        // A null url, null params or empty params return the url unchanged, with no "?" added.
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Continues an existing query with "&" instead of starting a second "?": "/a?x=1" plus
        // {y=2} becomes "/a?x=1&y=2".
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                // Keys and values are form-encoded in map iteration order, so {q="a b"} appends
                // "q=a+b". Entries with a null key or value are skipped, and the separator only
                // becomes "&" after a pair has been written.
                sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this only rethrows the
            // checked exception unchecked.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public static Map<String, String> generatePriraToHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }

    public static Map<String, String> generatePriraToPostHeader() {
        // Each call returns a new map, so the Content-Type added here never reaches maps returned
        // by earlier generatePriraToHeader calls.
        Map<String, String> headers = generatePriraToHeader();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }
}
