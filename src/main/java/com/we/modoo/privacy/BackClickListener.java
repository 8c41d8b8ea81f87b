/*
 * Back-button handler for the policy web page: it steps back through the WebView's history and
 * finishes the activity only when no earlier page remains.
 */
package com.we.modoo.privacy;

import android.view.View;
import android.webkit.WebView;

import com.draralia.privacy.policy.WebActivity;

public class BackClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public BackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebView webView = activity.webView;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }
}
