/*
 * Stand-in for the ad SDK's APK download queue: it holds the requests added to it.
 */
package com.we.modoo.downloader;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ApkDownloadQueue {
    public final AtomicInteger sequence = new AtomicInteger();
    public final Set<ApkDownloadRequest> currentRequests = new HashSet<>();
    public final LinkedBlockingQueue<ApkDownloadRequest> pendingRequests = new LinkedBlockingQueue<>();
}
