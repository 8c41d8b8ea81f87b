/*
 * Lists the callbacks a download reports as it moves through its lifecycle, each given that
 * download's DownloadInfo. onFailed, onWarning and onError also get the BaseException behind the
 * event.
 */
package com.we.modoo.aidl;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Local listener of a download's lifecycle.
 */
public interface DownloadEventListener {
    void onPrepare(DownloadInfo downloadInfo);

    void onStart(DownloadInfo downloadInfo);

    void onProgress(DownloadInfo downloadInfo);

    void onPause(DownloadInfo downloadInfo);

    void onSuccess(DownloadInfo downloadInfo);

    void onFailed(DownloadInfo downloadInfo, BaseException baseException);

    void onCancel(DownloadInfo downloadInfo);

    void onRetry(DownloadInfo downloadInfo);

    void onWarning(DownloadInfo downloadInfo, BaseException baseException);

    void onResume(DownloadInfo downloadInfo);

    void onError(DownloadInfo downloadInfo, BaseException baseException);
}
