/*
 * Stand-in for the ad SDK's APK download callback.
 */
package com.we.modoo.download;

public interface DownloadCallback {
    void onDownloadRunning();

    void onStatus(String status);

    void onDownloadStarted();
}
