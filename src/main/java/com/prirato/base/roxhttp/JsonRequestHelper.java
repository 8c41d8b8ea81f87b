/*
 * Runs each GET or POST on a shared cached thread pool. The blocking exchange happens on a pool
 * thread, and the outcome is posted back to the main looper. The listener gets exactly one call
 * per request: onSuccess with the body for a 2xx answer that has a body, otherwise onFail with the
 * status code. Callers can therefore update the UI from the listener directly.
 */
package com.prirato.base.roxhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.we.modoo.network.HttpClient;
import com.we.modoo.util.DeviceInfo;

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
    /**
     * A cached pool creates threads as requests arrive and reuses idle ones, so concurrent
     * requests do not queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so listener calls land on the UI thread no matter which pool
     * thread finished the request.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnRequestListener {
        void onSuccess(String result);

        void onFail(int statusCode);
    }

    public static void get(final String url, final Map<String, String> headers, final OnRequestListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                send("GET", url, headers, null, listener);
            }
        });
    }

    public static void post(final String url, final Map<String, String> headers, final String body,
                            final OnRequestListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                send("POST", url, headers, body, listener);
            }
        });
    }

    private static void send(String method, String url, Map<String, String> headers, String body,
                             final OnRequestListener listener) {
        // Stays -1 when the exchange throws before any response, which is the code onFail receives
        // for no answer.
        int status = -1;
        String result = null;
        try {
            HttpClient.Response response = HttpClient.exchange(DeviceInfo.serverUrl(url), method, headers,
                    body == null ? null : body.getBytes(StandardCharsets.UTF_8), 15000);
            status = response.code;
            // Only a 2xx answer sets result. A 2xx whose body is null still leaves result null and
            // is reported through onFail with that code, for example onFail(204).
            if (status >= 200 && status < 300) {
                result = response.body;
            }
        } catch (Exception e) {
            Log.d(TAG, method + " " + url + " failed: " + e);
        }
        Log.d(TAG, method + " " + url + " -> " + status);
        // Final copies, so the main-thread runnable can capture them.
        final String answer = result;
        final int code = status;
        // The choice between onSuccess and onFail depends only on whether a body was kept, not on
        // the status code.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (answer != null) {
                    listener.onSuccess(answer);
                } else {
                    listener.onFail(code);
                }
            }
        });
    }
}
