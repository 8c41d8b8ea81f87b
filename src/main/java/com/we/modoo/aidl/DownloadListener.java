/*
 * Binder IPC contract that reports a download failure across processes, carrying a DownloadInfo,
 * an optional BaseException and an int. Stub handles transaction code 1: it rebuilds the arguments
 * from the parcel and calls the subclass's onFailed. Proxy packs the arguments into a parcel and
 * sends that code through the remote IBinder. Each object argument is preceded by an int flag,
 * nonzero when object data follows and zero for null, so both sides must keep the same field
 * order.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadListener extends IInterface {
  void onFailed(DownloadInfo downloadInfo, BaseException baseException, int value) throws RemoteException;
  
  public abstract static class Stub extends Binder implements DownloadListener {
    public Stub() {
      attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
    }
    
    @Override
    public IBinder asBinder() {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
        if (code != INTERFACE_TRANSACTION)
          return super.onTransact(code, data, reply, flags); 
        reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
        return true;
      } 
      data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
      BaseException baseException = null;
      // Reads must follow the write order: the info flag and object, then the exception flag and
      // object, then the int. A zero flag yields null without consuming any object data.
      DownloadInfo downloadInfo = (data.readInt() != 0) ? new DownloadInfo(data) : null;
      if (data.readInt() != 0) {
        baseException = new BaseException(data);
      } 
      // The int argument comes last, after both optional objects, and is held in the reused code
      // variable.
      code = data.readInt();
      onFailed(downloadInfo, baseException, code);
      reply.writeNoException();
      return true;
    }
    
    public static class Proxy implements DownloadListener {
      public IBinder remote;
      
      public Proxy(IBinder remote) {
        this.remote = remote;
      }
      
      @Override
      public IBinder asBinder() {
        return this.remote;
      }
      
      @Override
      public void onFailed(DownloadInfo downloadInfo, BaseException baseException, int value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
          data.writeInt(1);
          downloadInfo.writeToParcel(data, 0);
          // A null exception is sent as a single 0 flag; otherwise flag 1 is followed by the
          // exception's int field and then its string field.
          if (baseException != null) {
            data.writeInt(1);
            data.writeInt(baseException.a);
            data.writeString(baseException.b_3);
          } else {
            data.writeInt(0);
          } 
          data.writeInt(value);
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
}
