/*
 * Declares one binder call, onDone, with no arguments and no result; Stub, a Binder, returns
 * itself from asBinder.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of VoidListener.
 */
public interface VoidCallback extends IInterface {
    void onDone() throws RemoteException;

    abstract class Stub extends Binder implements VoidCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
