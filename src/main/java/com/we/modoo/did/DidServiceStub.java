package com.we.modoo.did;

import android.os.Binder;

/**
 * Abstract and never instantiated in this package.
 */
public abstract class DidServiceStub extends Binder implements IDidService {

    /**
     * Set in a static block, so reading it forces the class to load.
     */
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }
}
