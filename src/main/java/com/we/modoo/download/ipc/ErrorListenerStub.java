/*
 * Local ErrorListener backed by a remote DownloadListener, the inverse of ErrorCallbackStub.
 * onError forwards its arguments to the remote onFailed.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.we.modoo.aidl.DownloadListener;
import com.we.modoo.aidl.ErrorListener;

public final class ErrorListenerStub implements ErrorListener {
    public final DownloadListener delegate;

    public ErrorListenerStub(DownloadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(DownloadInfo downloadInfo, BaseException baseException, int someInt) {
        // A null DownloadInfo is dropped before any binder call is made.
        if (downloadInfo == null) {
            return;
        }
        try {
            delegate.onFailed(downloadInfo, baseException, someInt);
        }
        catch (RemoteException e) {
            // A failed remote call is only printed; onError returns normally either way.
            e.printStackTrace();
        }
    }
}
