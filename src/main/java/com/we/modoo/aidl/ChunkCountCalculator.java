package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A single call with code 1 takes a long and returns an int.
 */
public interface ChunkCountCalculator extends IInterface {
  int calculateChunkCount(long value) throws RemoteException;
  
  public abstract static class Stub extends Binder implements ChunkCountCalculator {
    public static final int zero = 0;
    
    public Stub() {
      attachInterface(this, "com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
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
        reply.writeString("com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
        return true;
      } 
      data.enforceInterface("com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
      long l = data.readLong();
      // code is reused for the returned int and is never used again as a transaction code.
      code = calculateChunkCount(l);
      reply.writeNoException();
      reply.writeInt(code);
      return true;
    }
    
    public static class Proxy implements ChunkCountCalculator {
      public IBinder remote;
      
      public Proxy(IBinder remote) {
        this.remote = remote;
      }
      
      @Override
      public IBinder asBinder() {
        return this.remote;
      }
      
      @Override
      public int calculateChunkCount(long value) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
          // Written as a long, so the Stub must read it with readLong. Reading an int would shift
          // everything after it.
          parcel1.writeLong(value);
          if (!this.remote.transact(1, parcel1, parcel2, 0)) {
            int ignored = ChunkCountCalculator.Stub.zero;
          } 
          parcel2.readException();
          // Read with readInt to match the Stub's writeInt after writeNoException.
          return parcel2.readInt();
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
    }
  }
}
