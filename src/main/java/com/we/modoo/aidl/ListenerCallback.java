package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of a Marker listener that takes a StringListCallback.
 */
public interface ListenerCallback extends IInterface {
    boolean onRegister(StringListCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ListenerCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
