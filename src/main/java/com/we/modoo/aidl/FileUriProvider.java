package com.we.modoo.aidl;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A single call with code 1 takes two strings and returns a nullable Uri.
 */
public interface FileUriProvider extends IInterface {
  Uri getFileUri(String str1, String str2) throws RemoteException;
  
  public abstract static class Stub extends Binder implements FileUriProvider {
    public static final int zero = 0;
    
    public Stub() {
      attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
    }
    
    public static FileUriProvider asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      // In the same process queryLocalInterface returns this Stub directly. Otherwise a Proxy
      // wraps the binder, and a null binder yields null.
      IInterface iInterface = binder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
      return (iInterface != null && iInterface instanceof FileUriProvider) ? (FileUriProvider)iInterface : new Proxy(binder);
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
        reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
        return true;
      } 
      data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
      // The first string the Proxy writes lands in str2 and is passed first. Argument positions
      // are kept despite the swapped names.
      String str2 = data.readString();
      String str1 = data.readString();
      Uri uri = getFileUri(str2, str1);
      reply.writeNoException();
      // A null Uri is sent as 0. Otherwise a 1 is followed by the Uri.
      if (uri != null) {
        reply.writeInt(1);
        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a return
        // value.
        uri.writeToParcel(reply, 1);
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
      public Uri getFileUri(String str1, String str2) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
          parcel1.writeString(str1);
          parcel1.writeString(str2);
          if (!this.remote.transact(1, parcel1, parcel2, 0)) {
            int ignored = FileUriProvider.Stub.zero;
          } 
          parcel2.readException();
          // Mirrors the Stub: a 0 flag yields null without reading any further.
          return (parcel2.readInt() != 0) ? Uri.CREATOR.createFromParcel(parcel2) : null;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
    }
  }
}
