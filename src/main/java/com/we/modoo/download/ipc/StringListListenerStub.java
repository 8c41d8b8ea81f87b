/*
 * Local ListCallback backed by a remote StringListCallback, the inverse of ListStringCallbackStub.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.ListCallback;
import com.we.modoo.aidl.StringListCallback;

import java.util.List;

public final class StringListListenerStub implements ListCallback {
    public final StringListCallback delegate;

    public StringListListenerStub(StringListCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(List<String> stringList) {
        try {
            delegate.onList(stringList);
        } catch (RemoteException e) {
            // A failed delivery is printed and that list is lost.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled() {
        try {
            return delegate.isEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
            // If the remote call fails, the callback reports itself as disabled.
            return false;
        }
    }

}
