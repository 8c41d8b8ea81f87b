/*
 * Exposes a local UriProvider as a FileUriProvider stub. getFileUri passes both strings, in order,
 * to getUri and returns its Uri unchanged.
 */
package com.we.modoo.download.ipc;

import android.net.Uri;
import android.os.RemoteException;

import com.we.modoo.aidl.FileUriProvider;
import com.we.modoo.aidl.UriProvider;

public final class UriStub extends FileUriProvider.Stub {
    public final UriProvider delegate;

    public UriStub(UriProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Uri getFileUri(String first, String second) throws RemoteException {
        return delegate.getUri(first, second);
    }
}
