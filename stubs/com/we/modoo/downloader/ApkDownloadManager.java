/*
 * Stand-in for the ad SDK's APK download manager: it owns the queue; nothing is downloaded.
 */
package com.we.modoo.downloader;

public class ApkDownloadManager {
    public ApkDownloadQueue queue = new ApkDownloadQueue();
}
