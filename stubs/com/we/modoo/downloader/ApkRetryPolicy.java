/*
 * Stand-in for the ad SDK's APK download retry policy.
 */
package com.we.modoo.downloader;

public class ApkRetryPolicy {
}
