/*
 * Exposes a local ProgressProvider as a ProgressCallback stub. Both longs pass through unchanged.
 * A remote VoidCallback is wrapped in VoidListenerStub so the provider can signal completion back
 * across the binder.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.ProgressCallback;
import com.we.modoo.aidl.ProgressProvider;
import com.we.modoo.aidl.VoidCallback;

public final class ProgressCallbackStub extends ProgressCallback.Stub {
    public final ProgressProvider delegate;

    public ProgressCallbackStub(ProgressProvider provider) {
        this.delegate = provider;
    }

    @Override
    public boolean onProgress(long first, long second, VoidCallback voidCallback) throws RemoteException {
        // A null callback stays null rather than being wrapped.
        return delegate.onProgress(first, second, (voidCallback != null ? new VoidListenerStub(voidCallback) : null));
    }
}
