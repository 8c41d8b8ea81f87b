/*
 * Exposes a local ClickHandler over binder as a NotificationClickCallback stub. Another process
 * can then ask it whether to handle a click, a cancel or a retry on a download. Each call passes
 * the DownloadInfo in and the boolean result back out unchanged.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.we.modoo.aidl.ClickHandler;
import com.we.modoo.aidl.NotificationClickCallback;

public final class DownloadInfoCheckStub extends NotificationClickCallback.Stub {
    /**
     * Set once. createTaskStub builds this stub only when the task's handler is non-null.
     */
    public final ClickHandler callback;

    public DownloadInfoCheckStub(ClickHandler clickHandler) {
        this.callback = clickHandler;
    }

    @Override
    public boolean handleClick(DownloadInfo downloadInfo) throws RemoteException {
        return callback.handleClick(downloadInfo);
    }

    @Override
    public boolean handleCancel(DownloadInfo downloadInfo) throws RemoteException {
        return callback.handleCancel(downloadInfo);
    }

    @Override
    public boolean handleRetry(DownloadInfo downloadInfo) throws RemoteException {
        return callback.handleRetry(downloadInfo);
    }

}
