/*
 * Background job that fetches a commit id from the given URL and saves it as COMMIT_ID in the
 * app's files directory, without touching any UI; errors are only printed.
 */
package com.we.modoo.privacy;

import android.util.Log;

import com.we.modoo.applink.AppLinkUtil;

import java.io.File;

public class FirstFetchTask implements Runnable {
    public final PrivacyPolicyManager manager;
    public final String url;

    public FirstFetchTask(PrivacyPolicyManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            ResponseData response = AppLinkUtil.sendGetRequest(url, null, null);
            String id = response.retResp;
            PolicyStore store = PolicyStore.getInstance(manager.context);
            // Same file name and location that FetchCommitTask writes.
            store.writeFile(new File(store.context.getFilesDir(), "COMMIT_ID"), id);
            Log.i("PrivacyPolicy", "First time fetch id :" + id);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
