/*
 * Declares one binder call that gets two long values and a VoidCallback and returns a boolean;
 * Stub is a Binder that returns itself from asBinder.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of ProgressProvider.
 */
public interface ProgressCallback extends IInterface {
    boolean onProgress(long first, long second, VoidCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ProgressCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
