/*
 * Declares the cross-process view of a download task: one getter per callback or listener object,
 * plus count and index getters for the collections. Each method throws RemoteException because the
 * call may cross a binder to another process and fail there. Stub is the abstract base an
 * implementation extends; it supplies asBinder and leaves every getter to the subclass.
 */
package com.we.modoo.task;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.we.modoo.aidl.ChunkCountCalculator;
import com.we.modoo.aidl.DownloadAidlListener;
import com.we.modoo.aidl.DownloadAidlMonitorDepend;
import com.we.modoo.aidl.DownloadCompleteAidlHandler;
import com.we.modoo.aidl.DownloadListener;
import com.we.modoo.aidl.DownloadOptionsCallback;
import com.we.modoo.aidl.FileUriProvider;
import com.we.modoo.aidl.InterceptorCallback;
import com.we.modoo.aidl.ListenerCallback;
import com.we.modoo.aidl.NotificationClickCallback;
import com.we.modoo.aidl.ProgressCallback;
import com.we.modoo.aidl.RetryDelayCalculator;

/**
 * Binder form of a DownloadTask: its info, its callbacks and its listeners by type ordinal.
 */
public interface DownloadTaskAidl extends IInterface {
    DownloadInfo getDownloadInfo() throws RemoteException;

    ChunkCountCalculator getChunkCountCalculator() throws RemoteException;

    InterceptorCallback getInterceptor() throws RemoteException;

    FileUriProvider getFileUriProvider() throws RemoteException;

    ProgressCallback getProgressCallback() throws RemoteException;

    NotificationClickCallback getNotificationClickCallback() throws RemoteException;

    RetryDelayCalculator getRetryDelayCalculator() throws RemoteException;

    DownloadAidlMonitorDepend getMonitorDepend() throws RemoteException;

    ListenerCallback getListenerCallback() throws RemoteException;

    DownloadListener getDownloadListener() throws RemoteException;

    DownloadOptionsCallback getOptionsCallback() throws RemoteException;

    /**
     * Pairs with getCompleteHandler(index), as getListenerCount(type) pairs with getListener(type,
     * index).
     */
    int getCompleteHandlerCount() throws RemoteException;

    int getListenerCount(int type) throws RemoteException;

    DownloadAidlListener getSingleListener(int type) throws RemoteException;

    DownloadAidlListener getListener(int type, int index) throws RemoteException;

    DownloadCompleteAidlHandler getCompleteHandler(int index) throws RemoteException;

    /**
     * Abstract, so it cannot be instantiated directly; asBinder returning this makes the stub
     * object itself the IBinder for the interface.
     */
    abstract class Stub extends Binder implements DownloadTaskAidl {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
