/*
 * Turns the binder into an IDidService, either the in-process implementation registered under the
 * interface descriptor or a DidServiceProxy. It stores the result on the owning DidConnection and
 * releases the latch that requestDid waits on. A null binder stores null, which requestDid treats
 * as failure. If anything throws before countDown, the latch stays closed and requestDid waits the
 * full 2 s.
 */
package com.we.modoo.did;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.CountDownLatch;

public final class DidServiceConnection implements ServiceConnection {
    public DidConnection owner;

    public DidServiceConnection(DidConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(
            ComponentName componentName,
            IBinder iBinder
    ) {

        try {
            DidConnection owner = this.owner;
            IDidService delegator = null;
            if (iBinder != null) {
                IInterface localInterface = iBinder.queryLocalInterface(
                        "com.asus.msa.SupplementaryDID.IDidAidlInterface"
                );
                // queryLocalInterface returns non-null only when the service runs in this process;
                // otherwise calls must cross processes through the proxy.
                if (localInterface != null && localInterface instanceof IDidService) {
                    delegator = (IDidService) localInterface;
                } else {
                    delegator = new DidServiceProxy(iBinder);
                }
            }
            owner.mService = delegator;
            CountDownLatch latch = this.owner.mLatch;
            if (latch != null) {
                latch.countDown();
            }
        } catch( Throwable t ) {
            // Do nothing;
            // errors while connecting are ignored
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Clearing the service means a late disconnect leaves nothing stale for a later readiness
        // check.
        owner.mService = null;
    }
}
