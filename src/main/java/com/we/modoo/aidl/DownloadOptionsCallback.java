/*
 * Declares the three hooks of DownloadOptions as binder calls, each able to throw RemoteException.
 * Stub is the local base, a Binder that returns itself from asBinder, so a subclass implements
 * only the three hooks.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Binder form of DownloadOptions.
 */
public interface DownloadOptionsCallback extends IInterface {
    void onEvent(int event, DownloadInfo downloadInfo, String first, String second) throws RemoteException;

    boolean checkOption(boolean flag) throws RemoteException;

    String getOptionValue() throws RemoteException;

    abstract class Stub extends Binder implements DownloadOptionsCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
