/*
 * Declares two binder calls: onList receives a list of strings and isEnabled returns a flag. Stub
 * is the local base, a Binder returning itself from asBinder.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder form of ListCallback.
 */
public interface StringListCallback extends IInterface {
    void onList(List<String> list) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    abstract class Stub extends Binder implements StringListCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
