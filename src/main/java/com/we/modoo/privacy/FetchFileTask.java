/*
 * Background job that sends a GET for the policy page with the given headers and acts on the
 * status code. On 304 it reloads the copy already on disk; on 200 it overwrites the local file
 * with the body, saves any ETag to the policy's ETag path, then reloads. Any other code is only
 * logged, and exceptions are printed and logged.
 */
package com.we.modoo.privacy;

import android.util.Log;

import com.draralia.privacy.policy.WebActivity;
import com.we.modoo.applink.AppLinkUtil;

import java.io.File;
import java.io.PrintWriter;
import java.util.Map;

public class FetchFileTask implements Runnable {
    public final WebActivity activity;

    public final Map headers;

    public FetchFileTask(WebActivity activity, Map headers) {
        this.activity = activity;
        this.headers = headers;
    }

    @Override
    public void run() {
        try {
            ResponseData response = AppLinkUtil.sendGetRequest(activity.policy.getUrl(activity.context), headers, null);
            int code = response.retCode;// 304 latest,200 need update.
            String etag = null;
            try {
                // If the header map or its etag entry is absent, this lookup throws and is
                // ignored, leaving etag null so no ETag file is written below.
                etag = response.headerFields.get("etag").get(0);
            } catch (Throwable ignored) {
            }
            Log.i("PrivacyPolicy", "code : " + code + ",etag :" + etag);
            // Both handled codes end by posting LoadLocalFileTask, so the page is shown from the
            // file on disk, never straight from the response body.
            if (code == 304) {
                activity.mainHandler.post(new LoadLocalFileTask(activity));
            } else if (code == 200) {
                String content = response.retResp;
                // PrintWriter(String) creates or truncates the file, so the new body fully
                // replaces the old copy.
                PrintWriter writer = new PrintWriter(activity.policy.getLocalPath(activity.context));
                writer.write(content);
                writer.close();
                if (etag != null) {
                    PolicyStore store = PolicyStore.getInstance(activity.context);
                    store.writeFile(new File(activity.policy.getEtagPath(store.context)), etag);
                }
                activity.mainHandler.post(new LoadLocalFileTask(activity));
            } else {
                Log.i("PrivacyPolicy", "Something bad happened, code :" + code);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.i("PrivacyPolicy", "fetchFileFromNetwork Exception :" + e.getMessage());
        }
    }
}
