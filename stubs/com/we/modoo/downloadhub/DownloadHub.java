/*
 * Stand-in for the ad SDK's download hub: holds the download manager and retry policy.
 */
package com.we.modoo.downloadhub;

import android.content.Context;

import com.we.modoo.downloader.ApkDownloadManager;
import com.we.modoo.downloader.ApkRetryPolicy;

public class DownloadHub {
    private static final DownloadHub INSTANCE = new DownloadHub();

    public boolean initialized;
    public Context context;
    public ApkDownloadManager manager;
    public ApkRetryPolicy retryPolicy;

    public static DownloadHub getInstance() {
        return INSTANCE;
    }
}
