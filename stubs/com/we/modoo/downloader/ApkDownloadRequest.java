/*
 * Stand-in for the ad SDK's APK download request.
 */
package com.we.modoo.downloader;

import android.net.Uri;

import com.obtador.ads.core.download.DownloadUtils;

public class ApkDownloadRequest {
    public final Uri uri;
    public Uri destination;
    public int priority;
    public ApkRetryPolicy retryPolicy;
    public String path;
    public DownloadUtils.DownloadStatusListener statusListener;
    public ApkDownloadQueue queue;
    public int id;

    public ApkDownloadRequest(Uri uri) {
        this.uri = uri;
    }
}
