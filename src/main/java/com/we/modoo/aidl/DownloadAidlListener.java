/*
 * Declares the cross-process listener for a download's lifecycle: the eleven DownloadInfo
 * callbacks of DownloadEventListener plus onDelete and getState, each able to throw
 * RemoteException because the call may cross a process boundary. Stub is the local base class to
 * subclass; it is itself a Binder and hands itself out as the IBinder.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Binder form of DownloadEventListener; getState identifies the wrapped listener.
 */
public interface DownloadAidlListener extends IInterface {
    void onPrepare(DownloadInfo downloadInfo) throws RemoteException;

    void onStart(DownloadInfo downloadInfo) throws RemoteException;

    void onProgress(DownloadInfo downloadInfo) throws RemoteException;

    void onPause(DownloadInfo downloadInfo) throws RemoteException;

    void onSuccess(DownloadInfo downloadInfo) throws RemoteException;

    /**
     * onFailed, onWarning and onError carry the BaseException that caused them; the other
     * callbacks get only the DownloadInfo.
     */
    void onFailed(DownloadInfo downloadInfo, BaseException baseException) throws RemoteException;

    void onCancel(DownloadInfo downloadInfo) throws RemoteException;

    void onRetry(DownloadInfo downloadInfo) throws RemoteException;

    void onWarning(DownloadInfo downloadInfo, BaseException baseException) throws RemoteException;

    void onResume(DownloadInfo downloadInfo) throws RemoteException;

    void onError(DownloadInfo downloadInfo, BaseException baseException) throws RemoteException;

    void onDelete(DownloadInfo downloadInfo) throws RemoteException;

    int getState() throws RemoteException;

    abstract class Stub extends Binder implements DownloadAidlListener {
        @Override
        public IBinder asBinder() {
            // Returning this lets the same object be passed wherever an IBinder is expected.
            return this;
        }
    }
}
