package com.we.modoo.privacy;

import android.util.Log;
import android.webkit.WebView;

import com.draralia.privacy.policy.WebActivity;

/**
 * Shows the locally saved policy file in the activity's WebView.
 */
public class LoadLocalFileTask implements Runnable {
    public final WebActivity activity;

    public LoadLocalFileTask(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("WebActivity", "local path is: " + activity.policy.getLocalPath(activity.context));
        WebView view = activity.webView;
        // Loads the WebView, so it runs via mainHandler in the shown callers.
        view.loadUrl("file://" + activity.policy.getLocalPath(activity.context));
    }
}
