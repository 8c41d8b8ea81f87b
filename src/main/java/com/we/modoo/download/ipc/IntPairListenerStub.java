/*
 * Local ProgressListener that forwards both integers, in order, to a remote ProcessCallback. It is
 * the inverse of IntPairCallbackStub.
 */
package com.we.modoo.download.ipc;

import android.os.RemoteException;

import com.we.modoo.aidl.ProcessCallback;
import com.we.modoo.aidl.ProgressListener;

public final class IntPairListenerStub implements ProgressListener {
    public final ProcessCallback callback;

    public IntPairListenerStub(ProcessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(int someInt, int someInt2) {
        try {
            this.callback.onProcessUpdate(someInt, someInt2);
        }
        catch (RemoteException e) {
            // A failed binder call is printed and that update is lost.
            e.printStackTrace();
        }
    }
}
