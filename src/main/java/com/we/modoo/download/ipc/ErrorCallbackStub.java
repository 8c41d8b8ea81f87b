/*
 * Exposes a local ErrorListener over binder as a DownloadListener stub. A remote onFailed call
 * reaches the listener's onError with the same DownloadInfo, BaseException and integer. Exceptions
 * thrown by the listener are not caught.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.we.modoo.aidl.DownloadListener;
import com.we.modoo.aidl.ErrorListener;

public final class ErrorCallbackStub extends DownloadListener.Stub {
    public final ErrorListener delegate;

    public ErrorCallbackStub(ErrorListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo, BaseException baseException, int someInt) throws RemoteException {
        delegate.onError(downloadInfo, baseException, someInt);
    }
}
