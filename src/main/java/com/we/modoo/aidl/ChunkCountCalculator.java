/*
 * Binder IPC contract that sends one long to another process and gets back an int. Stub is the
 * receiving side: subclasses implement calculateChunkCount, and onTransact unpacks transaction
 * code 1 into that call. Proxy is the calling side: it wraps a remote IBinder and writes the same
 * layout. Both sides must keep the same order: interface token, then the long, then the
 * no-exception marker and the int result.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ChunkCountCalculator extends IInterface {
  int calculateChunkCount(long value) throws RemoteException;
  
  public abstract static class Stub extends Binder implements ChunkCountCalculator {
    public Stub() {
      attachInterface(this, "com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
    }
    
    @Override
    public IBinder asBinder() {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only code 1 runs the method; INTERFACE_TRANSACTION answers with the descriptor string, and
      // any other code goes to Binder's default handling.
      if (code != 1) {
        if (code != INTERFACE_TRANSACTION)
          return super.onTransact(code, data, reply, flags); 
        reply.writeString("com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
        return true;
      } 
      // enforceInterface rejects a parcel whose token differs from this descriptor, so a
      // mismatched caller fails before the long is read.
      data.enforceInterface("com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
      long l = data.readLong();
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
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
          data.writeLong(value);
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
}
