package com.we.modoo.http;

import android.util.Log;

import com.we.modoo.util.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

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
            int code = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(DeviceInfo.serverUrl(params.url)).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod(params.method == 2 ? "POST" : "GET");
                if (params.headers != null) {
                    for (Map.Entry<String, String> header : params.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (params.content != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(params.content.getBytes("UTF-8"));
                    }
                }
                code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    if (params.listener != null) {
                        params.listener.onSuccess(body.toString("UTF-8"));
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
