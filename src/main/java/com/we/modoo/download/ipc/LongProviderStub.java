/*
 * Local SegmentCalculator backed by a remote RetryDelayCalculator, the inverse of LongIntStub.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.RetryDelayCalculator;
import com.we.modoo.download.SegmentCalculator;

public final class LongProviderStub implements SegmentCalculator {
    public final RetryDelayCalculator delegate;

    public LongProviderStub(RetryDelayCalculator delegate) {
        this.delegate = delegate;
    }

    @Override
    public long calculateOffset(int someInt, int someInt2) {
        try {
            return delegate.calculateDelay(someInt, someInt2);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed call yields 0, which callers cannot tell apart from a real result of zero.
            return 0;
        }
    }
}
