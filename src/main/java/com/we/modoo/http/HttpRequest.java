/*
 * Fields are set once in the constructor and read by HttpClientTask when it runs; body and headers
 * keep the caller's references, so later changes to that array or map show up in the request.
 */
package com.we.modoo.http;

import java.util.HashMap;

/**
 * One request for HttpClient: method 2 is POST, any other GET.
 */
public class HttpRequest {
    public final int method;
    public final String url;
    public final byte[] body;
    public final HashMap<String, String> headers;
    public final HttpCallback callback;

    public HttpRequest(int method, String url, byte[] body, HashMap<String, String> headers, HttpCallback callback) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.callback = callback;
    }
}
