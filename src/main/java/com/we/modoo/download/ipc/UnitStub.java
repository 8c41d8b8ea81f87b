/*
 * Holds a remote InterceptorCallback behind the Tag type. It only stores the reference and defines
 * no methods of its own.
 */
package com.we.modoo.download.ipc;

import com.we.modoo.aidl.InterceptorCallback;
import com.we.modoo.aidl.Tag;

public final class UnitStub implements Tag {
    public final InterceptorCallback delegate;

    public UnitStub(InterceptorCallback interceptorCallback) {
        this.delegate = interceptorCallback;
    }

}
