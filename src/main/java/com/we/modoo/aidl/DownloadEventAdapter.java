/*
 * Gives every DownloadEventListener callback an empty body, so a subclass overrides only the
 * events it needs and every other event is silently dropped.
 */
package com.we.modoo.aidl;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * DownloadEventListener that ignores every event; it also hears onDelete.
 */
public class DownloadEventAdapter implements DownloadEventListener {
    @Override
    public void onPrepare(DownloadInfo downloadInfo) {
    }

    @Override
    public void onStart(DownloadInfo downloadInfo) {
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
    }

    @Override
    public void onPause(DownloadInfo downloadInfo) {
    }

    @Override
    public void onSuccess(DownloadInfo downloadInfo) {
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo, BaseException baseException) {
    }

    @Override
    public void onCancel(DownloadInfo downloadInfo) {
    }

    @Override
    public void onRetry(DownloadInfo downloadInfo) {
    }

    @Override
    public void onWarning(DownloadInfo downloadInfo, BaseException baseException) {
    }

    @Override
    public void onResume(DownloadInfo downloadInfo) {
    }

    @Override
    public void onError(DownloadInfo downloadInfo, BaseException baseException) {
    }

    public void onDelete(DownloadInfo downloadInfo) {
    }
}
