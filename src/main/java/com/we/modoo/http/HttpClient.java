/*
 * Holds a request for HttpClientTask, which reads client.request only when it runs, so the field
 * must be set by then; method 2 becomes POST and any other value GET, and url, headers, body and
 * callback go unchanged to DeviceInfo.sendRequest.
 */
package com.we.modoo.http;

import com.we.modoo.util.DeviceInfo;

/**
 * Holds a request; HttpClientTask sends it and hands the result to its callback.
 */
public class HttpClient {
    public HttpRequest request;

    public static class HttpClientTask implements Runnable {
        public final HttpClient client;

        public HttpClientTask(HttpClient client) {
            this.client = client;
        }

        @Override
        public void run() {
            HttpRequest request = client.request;
            DeviceInfo.sendRequest(request.url, request.method == 2
                    ? com.we.modoo.network.HttpClient.Request.Method.POST
                    : com.we.modoo.network.HttpClient.Request.Method.GET,
                    request.headers, request.body, 15, request.callback);
        }
    }
}
