/*
 * Holds the state shared by one DID service binding: the context used to bind, a one-shot latch
 * released when the connection arrives, the bound IDidService, and the listener told about success
 * or failure. notifyListener needs mListener set first, which DidProvider.requestDid does, and it
 * swallows anything the listener throws.
 */
package com.we.modoo.did;

import android.content.Context;
import android.content.ServiceConnection;

import com.we.modoo.didapi.DidResultListener;

import java.util.concurrent.CountDownLatch;

public final class DidConnection {
    public Context mContext;
    public CountDownLatch mLatch;
    public DidResultListener mListener;
    public ServiceConnection mServiceConnection;
    public IDidService mService;

    public DidConnection(Context context) {
        this.mLatch = new CountDownLatch(1);
        this.mServiceConnection = new DidServiceConnection(this);
        this.mContext = context;
    }

    public final void notifyListener(boolean success) {
        try {
            if (success) {
                this.mListener.onDidServiceReady(mService);
            } else {
                this.mListener.onDidFailed();
            }
        } catch( Throwable t ) {
            // Do nothing;
            // errors thrown by the listener are ignored
        }
    }
}
