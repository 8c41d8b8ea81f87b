/*
 * Fields are set once and read by JsonRequest.Runner: only method 2 is sent as POST, content goes
 * out as UTF-8 bytes and may be null for no body, and listener may be null.
 */
package com.we.modoo.http;

import java.util.Map;

/**
 * A JsonRequest's method (1: GET, 2: POST), url, body, headers and listener.
 */
public class RequestParams {
    public final int method;
    public final String url;
    public final String content;
    public final Map<String, String> headers;
    public final RequestListener listener;

    public RequestParams(int method, String url, String content, Map<String, String> headers, RequestListener listener) {
        this.method = method;
        this.url = url;
        this.content = content;
        this.headers = headers;
        this.listener = listener;
    }
}
