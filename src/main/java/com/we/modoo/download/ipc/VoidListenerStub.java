/*
 * Local VoidListener backed by a remote VoidCallback, the inverse of VoidCallbackStub.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.VoidCallback;
import com.we.modoo.aidl.VoidListener;

public final class VoidListenerStub implements VoidListener {
    public final VoidCallback callback;

    public VoidListenerStub(VoidCallback voidCallback) {
        this.callback = voidCallback;
    }

    @Override
    public void onDone() {
        try {
            callback.onDone();
        }
        catch (RemoteException e) {
            // A failed remote call is printed and the completion signal is lost.
            e.printStackTrace();
        }
    }
}
