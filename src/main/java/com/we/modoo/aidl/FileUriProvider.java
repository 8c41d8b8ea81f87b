/*
 * Binder IPC contract that asks another process for a Uri, given two strings. asInterface picks
 * the side: a binder that lives in this process returns its own implementation directly, and any
 * other binder is wrapped in a Proxy. Stub handles transaction code 1 by reading both strings,
 * calling getFileUri and writing the Uri behind a presence flag. Proxy writes the strings, makes
 * the transaction and reads the flag back.
 */
package com.we.modoo.aidl;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface FileUriProvider extends IInterface {
  Uri getFileUri(String first, String second) throws RemoteException;
  
  public abstract static class Stub extends Binder implements FileUriProvider {
    public Stub() {
      attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
    }
    
    public static FileUriProvider asInterface(IBinder binder) {
      // A null binder yields null rather than a Proxy, so callers must check the result.
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
      // queryLocalInterface returns non-null only for a binder attached under this descriptor in
      // the same process, so local calls skip parceling entirely.
      return (iInterface != null && iInterface instanceof FileUriProvider) ? (FileUriProvider)iInterface : new Proxy(binder);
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
        reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
        return true;
      } 
      data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
      String first = data.readString();
      String second = data.readString();
      Uri uri = getFileUri(first, second);
      reply.writeNoException();
      // A null result is sent as flag 0 with no Uri data, and the Proxy turns that back into null;
      // PARCELABLE_WRITE_RETURN_VALUE marks the Uri as a return value.
      if (uri != null) {
        reply.writeInt(1);
        uri.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
      } else {
        reply.writeInt(0);
      } 
      return true;
    }
    
    public static class Proxy implements FileUriProvider {
      public IBinder remote;
      
      public Proxy(IBinder remote) {
        this.remote = remote;
      }
      
      @Override
      public IBinder asBinder() {
        return this.remote;
      }
      
      @Override
      public Uri getFileUri(String first, String second) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
          data.writeString(first);
          data.writeString(second);
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          return (reply.readInt() != 0) ? Uri.CREATOR.createFromParcel(reply) : null;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
}
