/*
 * Exposes a local ListCallback as a StringListCallback stub. The string list and the enabled query
 * pass straight through, and exceptions from the delegate are not caught.
 */
package com.we.modoo.download.ipc;

import com.we.modoo.aidl.ListCallback;
import com.we.modoo.aidl.StringListCallback;

import java.util.List;

public final class ListStringCallbackStub extends StringListCallback.Stub {
    public final ListCallback delegate;

    public ListStringCallbackStub(ListCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onList(List<String> stringList) {
        delegate.accept(stringList);
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }
}
