/*
 * Shows one privacy policy page in a WebView, chosen by the launching intent. A given harbor URL
 * is loaded directly; otherwise a connected device starts a background commit lookup, and an
 * offline one loads the policy's fallback page. The public fields let the helper tasks that
 * receive this activity reach its context, web view and policy.
 */
package com.draralia.privacy.policy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.we.modoo.common.StringHelper;
import com.we.modoo.privacy.BackClickListener;
import com.we.modoo.privacy.FetchCommitTask;
import com.we.modoo.privacy.FetchFileTask;
import com.we.modoo.privacy.PolicyStore;
import com.we.modoo.privacy.PolicyType;
import com.we.modoo.privacy.PrivacyWebViewClient;

import java.io.File;
import java.util.HashMap;

public class WebActivity extends Activity {

    public Context context;
    public WebView webView;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public PolicyType policy;
    public String harborUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_layout);
        context = this;

        // The int extra indexes PolicyType's declaration order, so a missing extra gives 0, the
        // first constant, and an index out of range throws.
        policy = PolicyType.values()[getIntent().getIntExtra("tag", 0)];
        harborUrl = getIntent().getStringExtra("HarborUrl");

        ((ImageView) findViewById(R.id.nav_back)).setOnClickListener(new BackClickListener(this));
        webView = findViewById(R.id.webview);
        // File URLs are allowed only when no harbor URL was passed, so a remote harbor page gets
        // no file access.
        webView.getSettings().setAllowFileAccess(TextUtils.isEmpty(harborUrl));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        ((TextView) findViewById(R.id.title)).setText(policy.getName());
        if (!TextUtils.isEmpty(harborUrl)) {
            webView.loadUrl(harborUrl);
            Log.d("PrivacyPolicy", "sendRequestByHarborUrl: " + harborUrl);
        } else {
            boolean isNetworkAvailable = false;
            // With no active network, getActiveNetworkInfo returns null and the offline branch is
            // taken.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                isNetworkAvailable = true;
            }
            if (isNetworkAvailable) {
                String commitUrl = String.format("https://policy-cache.example/privacy-policy/%1$s/COMMIT_ID", context.getPackageName());
                // The lookup runs on its own thread because Android forbids network calls on the
                // main thread.
                new Thread(new FetchCommitTask(this, commitUrl)).start();
            } else {
                webView.loadUrl(policy.fallbackUrl(context));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back first steps through the WebView's history and falls to default handling only
            // when no earlier page exists.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public static void requestWithETag(WebActivity target) {
        PolicyStore store = PolicyStore.getInstance(target.context);
        // Sends the ETag saved for this policy as If-None-Match, or the literal "unknown" when
        // none is stored, rather than omitting the header.
        String currentETag = store.readText(new File(target.policy.filePath(store.rootDir)));
        Log.i("PrivacyPolicy", "Local ETag : " + currentETag);
        HashMap<String, String> headers = StringHelper.singleHeaderMap("If-None-Match", currentETag == null ? "unknown" : currentETag);
        new Thread(new FetchFileTask(target, headers)).start();
    }

}
