package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.InterceptorCallback;
import com.we.modoo.aidl.Tag;

/**
 * A Binder stub that exposes a task's interceptor. Tag declares no method, so only a Tag that
 * wraps a remote interceptor (UnitStub) can answer; any other Tag never intercepts.
 */
public final class TagInterceptorStub extends InterceptorCallback.Stub {
    public final Tag delegate;

    public TagInterceptorStub(Tag delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldIntercept() throws RemoteException {
        return delegate instanceof UnitStub && ((UnitStub) delegate).delegate.shouldIntercept();
    }
}
