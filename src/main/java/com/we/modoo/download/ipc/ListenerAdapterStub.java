/*
 * Exposes a local Marker as a ListenerCallback stub. A remote StringListCallback is wrapped in
 * StringListListenerStub before it is registered.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.ListenerCallback;
import com.we.modoo.aidl.Marker;
import com.we.modoo.aidl.StringListCallback;

public final class ListenerAdapterStub extends ListenerCallback.Stub {
    public final Marker listener;

    public ListenerAdapterStub(Marker listener) { this.listener = listener; }

    @Override
    public boolean onRegister(StringListCallback stringListCallback) throws RemoteException {
        // The cast requires the Marker to be a ListenerStub; any other Marker fails with a
        // ClassCastException on the first call. A null callback is passed on as null.
        return ((ListenerStub) listener).register(stringListCallback != null ? new StringListListenerStub(stringListCallback) : null);
    }
}
