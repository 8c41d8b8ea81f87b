/*
 * Client-side proxy that makes synchronous binder calls. Each method writes the interface token,
 * sends a fixed transaction code with no arguments (1 isLimited, 2 getOaid, 3 getVaid, 4 getAaid,
 * 5 getUdid), checks for a remote exception, then reads the result. Any failure returns the
 * default: "" for strings and true for isLimited. Flag 0 makes each call two-way, blocking until
 * the reply comes.
 */
package com.we.modoo.did;

import android.os.IBinder;
import android.os.Parcel;

// 客户端服务代理
public final class DidServiceProxy implements IDidService {

    public IBinder mRemote;

    public DidServiceProxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public String getOaid() {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        String _reply = "";
        try {
            obtain.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            mRemote.transact(
                    2,
                    obtain,
                    obtain2,
                    0
            );
            // readException rethrows an exception written by the service; it is caught below, so
            // the default result is kept.
            obtain2.readException();
            // readString can return null; DidProvider turns that into "".
            _reply = obtain2.readString();
        } catch (Throwable t) {
            // reserve empty string at error case
        }
        // Recycling happens outside the try, so both parcels go back to the pool on success and on
        // failure.
        obtain2.recycle();
        obtain.recycle();
        return _reply;
    }

    @Override
    public String getVaid() {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        String _reply = "";
        try {
            obtain.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            mRemote.transact(
                    3,
                    obtain,
                    obtain2,
                    0
            );
            obtain2.readException();
            _reply = obtain2.readString();
        } catch (Throwable t) {
            // reserve empty string at error case
        }
        obtain2.recycle();
        obtain.recycle();
        return _reply;
    }

    @Override
    public String getAaid() {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        String _reply = "";
        try {
            obtain.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            mRemote.transact(
                    4,
                    obtain,
                    obtain2,
                    0
            );
            obtain2.readException();
            _reply = obtain2.readString();
        } catch (Throwable t) {
            // reserve empty string at error case
        }
        obtain2.recycle();
        obtain.recycle();
        return _reply;
    }

    @Override
    public boolean isLimited() {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        // Defaulting to true means a failed query counts as limited, which gives
        // DidProvider.supported false.
        boolean _reply = true;
        try {
            obtain.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            mRemote.transact(
                    1,
                    obtain,
                    obtain2,
                    0
            );
            obtain2.readException();
            // Any nonzero int read from the reply counts as limited.
            _reply = 0 != obtain2.readInt();
        } catch (Throwable t) {
            // keep true at error case
        }
        obtain2.recycle();
        obtain.recycle();
        return _reply;
    }

	@Override
	public String getUdid() {
		Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        String _reply = "";
        try {
            obtain.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            mRemote.transact(
                    5,
                    obtain,
                    obtain2,
                    0
            );
            obtain2.readException();
            // Like the other string getters, a failure here leaves the "" set before the call.
            _reply = obtain2.readString();
        } catch (Throwable t) {
            // reserve empty string at error case
        }
        obtain2.recycle();
        obtain.recycle();
        return _reply;
	}

}
