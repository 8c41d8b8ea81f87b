package com.we.modoo.didapi;

import android.os.IInterface;

import com.we.modoo.didresult.DidRequestCallback;

/** A source of device ids that is asked once and answers through a DidRequestCallback. */
public interface DidCallback extends IInterface {
    void disconnect();

    void requestDid(DidRequestCallback callback);

    boolean isRestricted();

    String getDeviceId();

    boolean isSupported();
}
