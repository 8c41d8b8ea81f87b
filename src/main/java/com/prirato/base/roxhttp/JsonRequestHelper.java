package com.prirato.base.roxhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.we.modoo.network.HttpClient;
import com.we.modoo.util.DeviceInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests off the main thread and hands the body (2xx) or the status code (anything else,
 * -1 for no answer) to the listener on the main thread.
 */
public class JsonRequestHelper {
    private static final String TAG = JsonRequestHelper.class.getName();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnRequestListener {
        void onSuccess(String result);

        void onFail(int statusCode);
    }

    public static void get(String url, Map<String, String> headers, OnRequestListener listener) {
        EXECUTOR.execute(() -> send("GET", url, headers, null, listener));
    }

    public static void post(String url, Map<String, String> headers, String body, OnRequestListener listener) {
        EXECUTOR.execute(() -> send("POST", url, headers, body, listener));
    }

    private static void send(String method, String url, Map<String, String> headers, String body,
                             OnRequestListener listener) {
        int status = -1;
        String result = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(DeviceInfo.serverUrl(url)).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            status = conn.getResponseCode();
            if (status >= 200 && status < 300) {
                result = HttpClient.read(conn.getInputStream());
            }
        } catch (Exception e) {
            Log.d(TAG, method + " " + url + " failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        Log.d(TAG, method + " " + url + " -> " + status);
        final String answer = result;
        final int code = status;
        MAIN.post(() -> {
            if (answer != null) {
                listener.onSuccess(answer);
            } else {
                listener.onFail(code);
            }
        });
    }
}
