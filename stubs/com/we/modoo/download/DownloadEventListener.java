/*
 * Stand-in for the ad SDK's listener of one bid's APK download: it logs the download's states.
 */
package com.we.modoo.download;

import android.content.Context;
import android.util.Log;

import com.we.modoo.bid.BidInfo;

public class DownloadEventListener implements DownloadCallback {
    private static final String TAG = "DownloadEventListener";

    public final BidInfo bidInfo;

    public DownloadEventListener(Context context, BidInfo bidInfo) {
        this.bidInfo = bidInfo;
    }

    @Override
    public void onDownloadRunning() {
        Log.d(TAG, "running " + bidInfo.adId);
    }

    @Override
    public void onStatus(String status) {
        Log.d(TAG, status + " " + bidInfo.adId);
    }

    @Override
    public void onDownloadStarted() {
        Log.d(TAG, "started " + bidInfo.adId);
    }
}
