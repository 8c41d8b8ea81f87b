package com.we.modoo.did;

import android.os.IInterface;

// Client-side view of the remote DID service
public interface IDidService extends IInterface {
    /**
     * DidServiceProxy returns "" (or true for isLimited) when a call fails, and never throws.
     */
    String getOaid();

    String getVaid();

    String getAaid();

    boolean isLimited();

	String getUdid();
}
