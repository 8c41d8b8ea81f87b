/*
 * Stand-in for the Nath ad SDK's landing page: shows the ad's target url in a web view.
 */
package com.obtador.ads.core.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.we.modoo.bid.BidInfo;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        BidInfo bidInfo = (BidInfo) getIntent().getSerializableExtra("bid_info");
        if (bidInfo != null && bidInfo.targetUrl != null) {
            webView.loadUrl(bidInfo.targetUrl);
        }
    }
}
