/*
 * Exposes a local ProgressListener over binder as a ProcessCallback. Each onProcessUpdate passes
 * both integers unchanged and in the same order to onProgress.
 */
package com.we.modoo.download.ipc;

import com.we.modoo.aidl.ProcessCallback;
import com.we.modoo.aidl.ProgressListener;

public final class IntPairCallbackStub extends ProcessCallback.Stub {
    public final ProgressListener delegate;

    public IntPairCallbackStub(ProgressListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProcessUpdate(int someInt, int someInt2) {
        delegate.onProgress(someInt, someInt2);
    }
}
