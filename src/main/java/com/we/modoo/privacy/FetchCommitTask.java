/*
 * Background job that fetches a commit id from a URL, saves the response body as the file
 * COMMIT_ID in the app's files directory, then hands off to WebActivity.requestWithETag. Any
 * failure along the way is printed and logged, and the activity's web view is then pointed at the
 * policy's fallback URL.
 */
package com.we.modoo.privacy;

import android.util.Log;

import com.draralia.privacy.policy.WebActivity;
import com.we.modoo.applink.AppLinkUtil;

import java.io.File;

public class FetchCommitTask implements Runnable {
    public final WebActivity activity;

    public final String url;

    public FetchCommitTask(WebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            ResponseData response = AppLinkUtil.sendGetRequest(url, null, null);
            String id = response.retResp;
            PolicyStore store = PolicyStore.getInstance(activity.context);
            store.writeFile(new File(store.context.getFilesDir(), "COMMIT_ID"), id);
            WebActivity.requestWithETag(activity);
        } catch (Throwable e) {
            // Errors are logged, and with no answer the type's fallback is shown.
            e.printStackTrace();
            Log.i("PrivacyPolicy", String.valueOf(e.getMessage()));
            // The fallback load is posted through the activity's main handler, so the WebView is
            // touched from that handler's thread rather than whichever thread runs this task.
            activity.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.webView.loadUrl(activity.policy.fallbackUrl(activity.context));
                }
            });
        }
    }
}
