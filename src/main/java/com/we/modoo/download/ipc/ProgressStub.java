/*
 * Local ProgressProvider backed by a remote ProgressCallback, the inverse of ProgressCallbackStub.
 * The local VoidListener is exposed as a VoidCallbackStub so the remote side can call it back.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.ProgressCallback;
import com.we.modoo.aidl.ProgressProvider;
import com.we.modoo.aidl.VoidListener;

public final class ProgressStub implements ProgressProvider {
    public final ProgressCallback delegate;

    public ProgressStub(ProgressCallback progressCallback) {
        delegate = progressCallback;
    }

    @Override
    public boolean onProgress(long first, long second, VoidListener voidListener) {
        try {
            return delegate.onProgress(first, second, (voidListener != null ? new VoidCallbackStub(voidListener) : null));
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed call answers false, and a null listener is passed on as null.
            return false;
        }
    }
}
