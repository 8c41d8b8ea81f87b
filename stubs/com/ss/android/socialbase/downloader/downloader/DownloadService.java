/*
 * Stand-in for the socialbase downloader's download service (part of an ad SDK); only named as a
 * type bound.
 */
package com.ss.android.socialbase.downloader.downloader;

public class DownloadService {
}
