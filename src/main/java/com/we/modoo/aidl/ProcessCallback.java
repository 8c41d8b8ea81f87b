package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A single call with code 1 carries two ints and returns nothing. The call is synchronous (flags
 * 0), so remote exceptions still reach the caller.
 */
public interface ProcessCallback extends IInterface {
  void onProcessUpdate(int first, int second) throws RemoteException;
  
  public abstract static class Stub extends Binder implements ProcessCallback {
    public static final int zero = 0;
    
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
        // IBinder.INTERFACE_TRANSACTION
        if (code != 1598968902)
          return super.onTransact(code, data, reply, flags); 
        reply.writeString("com.ss.android.socialbase.downloader.depend.ProcessAidlCallback");
        return true;
      } 
      data.enforceInterface("com.ss.android.socialbase.downloader.depend.ProcessAidlCallback");
      // code and flags are reused to hold the two ints, read in the order the Proxy wrote them.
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
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.ProcessAidlCallback");
          parcel1.writeInt(first);
          parcel1.writeInt(second);
          if (!this.remote.transact(1, parcel1, parcel2, 0)) {
            int ignored = ProcessCallback.Stub.zero;
          } 
          // No value follows in the reply. readException only surfaces a remote failure.
          parcel2.readException();
          return;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
    }
  }
}
