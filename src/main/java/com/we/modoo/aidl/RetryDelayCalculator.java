/*
 * Binder IPC contract that sends two ints to another process and gets back a long. Stub handles
 * transaction code 1 by reading both ints, calling the subclass's calculateDelay and writing the
 * long after the no-exception marker. Proxy mirrors that layout from the calling side.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RetryDelayCalculator extends IInterface {
  long calculateDelay(int first, int second) throws RemoteException;
  
  public abstract static class Stub extends Binder implements RetryDelayCalculator {
    public Stub() {
      attachInterface(this, "com.ss.android.socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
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
        reply.writeString("com.ss.android.socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
        return true;
      } 
      data.enforceInterface("com.ss.android.socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
      // The ints are read in the order they were written, so calculateDelay gets them unswapped.
      // For example, writes of 3 then 2 arrive as (3, 2).
      int i = data.readInt();
      flags = data.readInt();
      long l = calculateDelay(i, flags);
      reply.writeNoException();
      reply.writeLong(l);
      return true;
    }
    
    public static class Proxy implements RetryDelayCalculator {
      public IBinder remote;
      
      public Proxy(IBinder remote) {
        this.remote = remote;
      }
      
      @Override
      public IBinder asBinder() {
        return this.remote;
      }
      
      @Override
      public long calculateDelay(int first, int second) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
          data.writeInt(first);
          data.writeInt(second);
          // Flags 0 makes this a blocking two-way call.
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          // The long is read only after readException confirms that the reply carries no
          // exception.
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
}
