/*
 * Binder stub for the install-referrer service descriptor that checks each incoming call and
 * passes it to i.
 */
package com.google.android.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class b extends Binder implements IInterface {

  private static final String DESCRIPTOR =
      "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

  public b() {
    attachInterface(this, DESCRIPTOR);
  }

  public boolean i(
      final int code, final Parcel data, final Parcel reply) throws RemoteException {
    throw null;
  }

  @Override
  public final boolean onTransact(final int code, final Parcel data, final Parcel reply,
      final int flags) throws RemoteException {
    // Codes above 0xFFFFFF lie outside the user call range and go first to Binder's default
    // handling; anything it does not handle falls through to i.
    if (code > 0xFFFFFF) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // Throws SecurityException unless the caller wrote this exact descriptor into the parcel.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return i(code, data, reply);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }
}
