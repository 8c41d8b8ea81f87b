/*
 * Binder IPC contract that pushes two ints to another process and returns nothing. Stub handles
 * transaction code 1 by reading the two ints in the order they were written and calling the
 * subclass's onProcessUpdate. Proxy writes them after the interface token and sends the
 * transaction.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcessCallback extends IInterface {
  void onProcessUpdate(int first, int second) throws RemoteException;
  
  public abstract static class Stub extends Binder implements ProcessCallback {
    public Stub() {
      attachInterface(this, "com.ss.android.socialbase.downloader.depend.ProcessAidlCallback");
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
        reply.writeString("com.ss.android.socialbase.downloader.depend.ProcessAidlCallback");
        return true;
      } 
      data.enforceInterface("com.ss.android.socialbase.downloader.depend.ProcessAidlCallback");
      // The parameters code and flags are reused to hold the two values, and the first int read
      // becomes the first argument. For example, writes of 5 then 9 reach onProcessUpdate(5, 9).
      code = data.readInt();
      flags = data.readInt();
      onProcessUpdate(code, flags);
      reply.writeNoException();
      return true;
    }
    
    public static class Proxy implements ProcessCallback {
      public IBinder remote;
      
      public Proxy(IBinder remote) {
        this.remote = remote;
      }
      
      @Override
      public IBinder asBinder() {
        return this.remote;
      }
      
      @Override
      public void onProcessUpdate(int first, int second) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.ProcessAidlCallback");
          data.writeInt(first);
          data.writeInt(second);
          this.remote.transact(1, data, reply, 0);
          // The call uses flags 0, so it waits for the reply even with no result. readException
          // then rethrows any exception the receiving side recorded there.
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
