package com.we.modoo.privacy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draralia.privacy.policy.WebActivity;

public class PrivacyWebViewClient extends WebViewClient {
    /**
     * The activity argument is not stored.
     */
    public PrivacyWebViewClient(WebActivity activity) {
        super();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loads the link in this same WebView, and tells the WebView it is handled.
        webView.loadUrl(url);
        return true;
    }
}
