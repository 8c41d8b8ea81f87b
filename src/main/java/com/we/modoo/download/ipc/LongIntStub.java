/*
 * Exposes a local SegmentCalculator as a RetryDelayCalculator stub. calculateDelay passes both
 * integers, in order, to calculateOffset and returns its long result unchanged.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.RetryDelayCalculator;
import com.we.modoo.download.SegmentCalculator;

public final class LongIntStub extends RetryDelayCalculator.Stub {
    public final SegmentCalculator delegate;

    public LongIntStub(SegmentCalculator delegate) {
        this.delegate = delegate;
    }

    @Override
    public long calculateDelay(int someInt, int someInt2) throws RemoteException {
        return delegate.calculateOffset(someInt, someInt2);
    }
}
