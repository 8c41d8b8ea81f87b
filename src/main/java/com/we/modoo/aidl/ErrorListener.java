/*
 * Declares one error callback that gets the download, the exception and an extra int value.
 */
package com.we.modoo.aidl;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Local side of DownloadListener.
 */
public interface ErrorListener {
    void onError(DownloadInfo downloadInfo, BaseException baseException, int value);
}
