package com.we.modoo.didapi;

import android.os.IInterface;

/** Told whether the DID service connected. */
public interface DidResultListener {
    void onDidServiceReady(IInterface delegator);

    void onDidFailed();
}
