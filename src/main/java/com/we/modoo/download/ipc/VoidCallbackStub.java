/*
 * Exposes a local VoidListener as a VoidCallback stub so another process can trigger its onDone.
 * Exceptions thrown by the listener are not caught.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.VoidCallback;
import com.we.modoo.aidl.VoidListener;

public final class VoidCallbackStub extends VoidCallback.Stub {
    public final VoidListener delegate;

    public VoidCallbackStub(VoidListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDone() throws RemoteException {
        delegate.onDone();
    }
}
