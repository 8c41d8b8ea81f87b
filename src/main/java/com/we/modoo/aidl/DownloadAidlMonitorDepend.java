package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of JsonEntity: the config as JSON text, the sample ids and the config name.
 */
public interface DownloadAidlMonitorDepend extends IInterface {
    void setConfig(String config) throws RemoteException;

    int[] getSampleIds() throws RemoteException;

    String getConfig() throws RemoteException;

    abstract class Stub extends Binder implements DownloadAidlMonitorDepend {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
