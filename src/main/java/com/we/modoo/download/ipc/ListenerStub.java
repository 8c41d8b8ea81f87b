/*
 * Local Marker backed by a remote ListenerCallback. register wraps a local ListCallback as a
 * binder stub and asks the remote side to register it.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.ListCallback;
import com.we.modoo.aidl.ListenerCallback;
import com.we.modoo.aidl.Marker;

public final class ListenerStub implements Marker {
    public final ListenerCallback delegate;

    public ListenerStub(ListenerCallback delegate) {
        this.delegate = delegate;
    }

    public boolean register(ListCallback listCallback) {
        try {
            return delegate.onRegister(listCallback != null ? new ListStringCallbackStub(listCallback) : null);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed call returns false, which cannot be told apart from a remote refusal.
            return false;
        }
    }

}
