/*
 * Exposes a local ChunkStrategy over binder as a ChunkCountCalculator. A remote caller passes a
 * long and receives the int that getChunkCount computes for it.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.ChunkCountCalculator;
import com.we.modoo.download.ChunkStrategy;

public final class LongArgStub extends ChunkCountCalculator.Stub {
    public final ChunkStrategy delegate;

    public LongArgStub(ChunkStrategy chunkStrategy) {
        this.delegate = chunkStrategy;
    }

    @Override
    public int calculateChunkCount(long value) throws RemoteException {
        return delegate.getChunkCount(value);
    }

}
