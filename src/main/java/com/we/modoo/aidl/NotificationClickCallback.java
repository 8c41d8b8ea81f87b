/*
 * Binder IPC contract for three notification actions, click, cancel and retry, each sending one
 * DownloadInfo and returning a boolean. Transaction codes 1, 2 and 3 select handleClick,
 * handleCancel and handleRetry. The Stub dispatches on that code, and the Proxy sends the matching
 * code for each method. asInterface returns the local implementation when the binder lives in this
 * process and wraps it in a Proxy otherwise. Every request is the token, then an int flag (1 means
 * a DownloadInfo follows, 0 means null), then the object; every reply is an int, where nonzero
 * means true.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface NotificationClickCallback extends IInterface {
  boolean handleClick(DownloadInfo downloadInfo) throws RemoteException;
  
  boolean handleCancel(DownloadInfo downloadInfo) throws RemoteException;
  
  boolean handleRetry(DownloadInfo downloadInfo) throws RemoteException;
  
  public abstract static class Stub extends Binder implements NotificationClickCallback {
    public Stub() {
      attachInterface(this, "com.ss.android.socialbase.downloader.depend.INotificationClickAidlCallback");
    }
    
    public static NotificationClickCallback asInterface(IBinder binder) {
      // A null binder gives null, not a Proxy.
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.INotificationClickAidlCallback");
      return (iInterface != null && iInterface instanceof NotificationClickCallback) ? (NotificationClickCallback)iInterface : new Proxy(binder);
    }
    
    @Override
    public IBinder asBinder() {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // The nested tests check codes 1, 2, 3 and INTERFACE_TRANSACTION in turn. For example, code
      // 2 fails the first test, passes the second and runs the handleCancel branch. Code 1 falls
      // through all the tests to the click branch at the bottom.
      if (code != 1) {
        if (code != 2) {
          if (code != 3) {
            if (code != INTERFACE_TRANSACTION)
              return super.onTransact(code, data, reply, flags); 
            reply.writeString("com.ss.android.socialbase.downloader.depend.INotificationClickAidlCallback");
            return true;
          } 
          // Retry branch for code 3: a 0 flag passes null to handleRetry without reading any
          // object data.
          data.enforceInterface("com.ss.android.socialbase.downloader.depend.INotificationClickAidlCallback");
          DownloadInfo downloadInfo = (data.readInt() != 0) ? new DownloadInfo(data) : null;
          boolean bool = handleRetry(downloadInfo);
          reply.writeNoException();
          // The boolean goes back as int 1 or 0, which the Proxy method turns back into a boolean.
          reply.writeInt(bool ? 1 : 0);
          return true;
        } 
        data.enforceInterface("com.ss.android.socialbase.downloader.depend.INotificationClickAidlCallback");
        DownloadInfo downloadInfo = (data.readInt() != 0) ? new DownloadInfo(data) : null;
        boolean bool = handleCancel(downloadInfo);
        reply.writeNoException();
        reply.writeInt(bool ? 1 : 0);
        return true;
      } 
      // Only code 1 reaches this point, so this is the click branch.
      data.enforceInterface("com.ss.android.socialbase.downloader.depend.INotificationClickAidlCallback");
      DownloadInfo downloadInfo = (data.readInt() != 0) ? new DownloadInfo(data) : null;
      boolean bool = handleClick(downloadInfo);
      reply.writeNoException();
      reply.writeInt(bool ? 1 : 0);
      return true;
    }
    
    public static class Proxy implements NotificationClickCallback {
      public IBinder remote;
      
      public Proxy(IBinder remote) {
        this.remote = remote;
      }
      
      @Override
      public IBinder asBinder() {
        return this.remote;
      }
      
      @Override
      public boolean handleClick(DownloadInfo downloadInfo) throws RemoteException {
        boolean bool;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.INotificationClickAidlCallback");
          // A null DownloadInfo is sent as flag 0 alone, which the Stub reads back as null.
          if (downloadInfo != null) {
            data.writeInt(1);
            downloadInfo.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          } 
          // Code 1 must stay in step with the Stub's click branch; cancel uses 2 and retry uses 3.
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            bool = true;
          } else {
            bool = false;
          } 
          return bool;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      @Override
      public boolean handleCancel(DownloadInfo downloadInfo) throws RemoteException {
        boolean bool;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.INotificationClickAidlCallback");
          if (downloadInfo != null) {
            data.writeInt(1);
            downloadInfo.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          } 
          // Transaction code 2 routes to handleCancel on the receiving side.
          this.remote.transact(2, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            bool = true;
          } else {
            bool = false;
          } 
          return bool;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      @Override
      public boolean handleRetry(DownloadInfo downloadInfo) throws RemoteException {
        boolean bool;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.INotificationClickAidlCallback");
          if (downloadInfo != null) {
            data.writeInt(1);
            downloadInfo.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          } 
          // Transaction code 3 routes to handleRetry on the receiving side.
          this.remote.transact(3, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            bool = true;
          } else {
            bool = false;
          } 
          return bool;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
}
