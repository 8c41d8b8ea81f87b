/*
 * Binder IPC contract for a yes/no query that takes no arguments. Stub answers transaction code 1
 * by calling the subclass's shouldIntercept and writing the result as an int, 1 for true and 0 for
 * false. Proxy sends a request that carries only the interface token and turns the reply int back
 * into a boolean.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InterceptorCallback extends IInterface {
  boolean shouldIntercept() throws RemoteException;
  
  public abstract static class Stub extends Binder implements InterceptorCallback {
    public Stub() {
      attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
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
        reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
        return true;
      } 
      // The token is still checked even though no arguments follow it.
      data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
      // Parcel has no plain boolean slot used here, so true travels as 1 and false as 0.
      code = shouldIntercept() ? 1 : 0;
      reply.writeNoException();
      reply.writeInt(code);
      return true;
    }
    
    public static class Proxy implements InterceptorCallback {
      public IBinder remote;
      
      public Proxy(IBinder remote) {
        this.remote = remote;
      }
      
      @Override
      public IBinder asBinder() {
        return this.remote;
      }
      
      @Override
      public boolean shouldIntercept() throws RemoteException {
        boolean bool;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
          IBinder iBinder = this.remote;
          // Starts false, so any nonzero reply int turns it true, not only 1, and zero leaves it
          // false.
          bool = false;
          iBinder.transact(1, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0)
            bool = true; 
          return bool;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
}
