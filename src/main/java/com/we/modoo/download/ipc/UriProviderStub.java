/*
 * Local UriProvider backed by a remote FileUriProvider, the inverse of UriStub. Both strings are
 * forwarded in order.
 */
package com.we.modoo.download.ipc;

import android.net.Uri;
import android.os.RemoteException;

import com.we.modoo.aidl.FileUriProvider;
import com.we.modoo.aidl.UriProvider;

public final class UriProviderStub implements UriProvider {
    public final FileUriProvider delegate;

    public UriProviderStub(FileUriProvider delegate) {
        this.delegate = delegate;
    }

    public Uri getUri(String first, String second) {
        try {
            return delegate.getFileUri(first, second);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed remote call yields null.
            return null;
        }
    }
}
