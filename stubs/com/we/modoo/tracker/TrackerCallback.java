/*
 * Stand-in for the ad SDK's tracker-ping callback: logs the ping's result.
 */
package com.we.modoo.tracker;

import android.content.Context;
import android.util.Log;

import com.we.modoo.http.RequestListener;

public class TrackerCallback implements RequestListener {
    private static final String TAG = "TrackerCallback";

    public final String url;

    public TrackerCallback(Context context, String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(String result) {
        Log.d(TAG, "tracked " + url);
    }

    @Override
    public void onFail(int code) {
        Log.d(TAG, "track failed " + code + " " + url);
    }
}
