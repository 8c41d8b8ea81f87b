/*
 * Wraps the ROX GET helper for the account requests. Each call derives an event name from the URL,
 * forwards the request, and on either outcome first reports a status event to the app's callback,
 * then passes the result on to the caller's listener.
 */
package com.prirato.base.http;

import android.net.Uri;

import com.prirato.base.EventCallback;
import com.prirato.base.PriraTo;

import java.util.HashMap;
import java.util.Map;

/**
 * The account requests' helper: sends through the ROX helper, with this package's listener type,
 * and reports each outcome to the app's event callback as "rox_<last path segment>".
 */
public class JsonRequestHelper {

    public interface OnRequestListener {
        void onSuccess(String result);

        void onFail(int statusCode);
    }

    public static void get(String url, Map<String, String> headers, OnRequestListener listener) {
        // Named after the URL's last path segment: a URL ending in "/api/v1/user/login" reports as
        // "rox_login". A URL with no path segment gives a null segment, so the name becomes
        // "rox_null".
        String event = "rox_" + Uri.parse(url).getLastPathSegment();
        com.prirato.base.roxhttp.JsonRequestHelper.get(url, headers,
                new com.prirato.base.roxhttp.JsonRequestHelper.OnRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The ROX listener passes no status code on success, so any success is
                        // reported as 200, even for another 2xx answer.
                        report(event, 200);
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFail(int statusCode) {
                        // The event is reported before the caller's listener runs, so it still
                        // goes out if that listener throws.
                        report(event, statusCode);
                        listener.onFail(statusCode);
                    }
                });
    }

    private static void report(String event, int status) {
        // With no callback registered, the report is skipped and the listener still gets the
        // result.
        EventCallback callback = PriraTo.getEventCallback();
        if (callback != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("status", status);
            callback.onEvent(event, params);
        }
    }
}
