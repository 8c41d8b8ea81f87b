/*
 * Sends the request synchronously on whatever thread runs the Runner, with the url passed through
 * DeviceInfo.serverUrl, and tells the listener either the body or a failure code.
 */
package com.we.modoo.http;

import android.util.Log;

import com.we.modoo.network.HttpClient;
import com.we.modoo.util.DeviceInfo;

import java.net.HttpURLConnection;

/**
 * An http request whose Runner sends it and tells the listener the answer.
 */
public class JsonRequest {
    private static final String TAG = "JsonRequest";

    public RequestParams params;

    public static class Runner implements Runnable {
        private final JsonRequest request;

        public Runner(JsonRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            RequestParams params = request.params;
            // Stays 0 when exchange throws before any status is read, which is the code onFail
            // then receives.
            int code = 0;
            try {
                HttpClient.Response response = HttpClient.exchange(DeviceInfo.serverUrl(params.url),
                        params.method == 2 ? "POST" : "GET", params.headers,
                        params.content == null ? null : params.content.getBytes("UTF-8"), 10000);
                code = response.code;
                // Only 200 counts as success; another 2xx such as 204 falls through to onFail with
                // that code.
                if (code == HttpURLConnection.HTTP_OK) {
                    if (params.listener != null) {
                        params.listener.onSuccess(response.body);
                    }
                    return;
                }
            } catch (Exception e) {
                Log.d(TAG, "request failed: " + params.url + " " + e);
            }
            if (params.listener != null) {
                params.listener.onFail(code);
            }
        }
    }
}
