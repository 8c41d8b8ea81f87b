/*
 * requestDid binds to a vendor DID service by explicit component and blocks the calling thread for
 * up to 2 s on the connection latch. On success, onDidServiceReady reads four id strings and a
 * limit flag, unbinds, and passes itself to the constructor's callback; failures go through
 * onDidFailed with the defaults. ServiceConnection callbacks arrive on the main thread, so calling
 * requestDid there makes the wait time out.
 */
package com.we.modoo.did;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import com.we.modoo.didresult.DidRequestCallback;
import com.we.modoo.didapi.DidCallback;
import com.we.modoo.didapi.DidResultListener;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Binds to the MSA DID service and reads its ids.
 */
public final class DidProvider implements DidCallback, DidResultListener {
    /**
     * Empty strings and false are the defaults reported when the service fails or a getter throws.
     */
    public String oaid = "";
    public String vaid = "";
    public String aaid = "";
    public String udid = "";
    public boolean supported = false;
    public DidRequestCallback callback;
    public DidConnection connection;

    public DidProvider(Context context, DidRequestCallback paramCallback) {
        this.callback = paramCallback;
        this.connection = new DidConnection(context);
    }

    @Override
    public final void onDidServiceReady(IInterface delegator) {
        IDidService service = (IDidService) delegator;
        try {
            // Each getter is tried on its own, so one failure does not stop the rest; a throw
            // leaves the previous value and null becomes "".
            oaid = service.getOaid();
        } catch (Throwable t) {
            // Do nothing when request exception
        }
        if (oaid == null) {
            oaid = "";
        }

        try {
            vaid = service.getVaid();
        } catch (Throwable t) {
            // Do nothing when request exception
        }
        if (vaid == null) {
            vaid = "";
        }

        try {
            aaid = service.getAaid();
        } catch (Throwable t) {
            // Do nothing when request exception
        }
        if (aaid == null) {
            aaid = "";
        }
        
        try {
            udid = service.getUdid();
        } catch (Throwable t) {
            // Do nothing when request exception
        }
        if (udid == null) {
            udid = "";
        }

        try {
            // supported is the inverse of isLimited; the proxy returns true on error, so failures
            // leave supported false.
            supported = !service.isLimited();
        } catch (Throwable t) {
            // Do nothing when request exception
        }

        // Unbinding before the callback releases the service even if the callback throws.
        disconnect();

        if( callback != null ) {
            callback.onResult(supported, this);
        }
    }

    // Unbinds the DID service
    @Override
    public final void disconnect() {
        if (this.connection != null) {
            if (
                    this.connection.mServiceConnection != null
                    && this.connection.mContext != null
            ) {
                this.connection.mContext.unbindService(
                        this.connection.mServiceConnection
                );
            }
        }
    }

    @Override
    public final void requestDid(DidRequestCallback how) {
        DidConnection theConnection = this.connection;
        Objects.requireNonNull(theConnection);
        try {
            theConnection.mListener = this;
            Intent service = new Intent("com.asus.msa.action.ACCESS_DID");

            ComponentName name = new ComponentName(
                    "com.asus.msa.SupplementaryDID",
                    "com.asus.msa.SupplementaryDID.SupplementaryDIDService"
            );
            service.setComponent(name);

            // A false result from bindService skips the wait and reports failure at once.
            if ( theConnection.mContext.bindService(
                    service,
                    theConnection.mServiceConnection,
                    Context.BIND_AUTO_CREATE
            ) ){
                // blocked call ( waiting up to 2 s for the connection )
                theConnection.mLatch.await(
                        2000L,
                        TimeUnit.MILLISECONDS
                );

                // Connected OK
                if (theConnection.mService != null) {
                    // Success goes through notifyListener, which calls onDidServiceReady on this
                    // object; that method reads the ids and unbinds.
                    theConnection.notifyListener(true);
                    return;
                }
                // The latch timed out or the connection delivered a null binder, so the binding is
                // dropped before failure is reported.
                disconnect();
            }
            // bind failed or no service arrived in time
            theConnection.notifyListener(false);
        } catch( Throwable t ) {
            // Any throw during binding, such as from a null context, is reported as failure.
            theConnection.notifyListener(false);
        }
    }

    @Override
    public final boolean isRestricted() {
        // Always false, whatever the service reports.
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final String getDeviceId() {
        // Returns vaid, not oaid.
        return vaid;
    }

    @Override
    public final boolean isSupported() {
        return supported;
    }

    @Override
    public final void onDidFailed() {
        if( callback != null ) {
            callback.onResult(false, this);
        }
    }

}
