package com.we.modoo.aidl;

/**
 * Local side of VoidCallback.
 */
public interface VoidListener {
    void onDone();
}
