package com.we.modoo.aidl;

import android.net.Uri;

/**
 * Local side of FileUriProvider.
 */
public interface UriProvider {
    Uri getUri(String first, String second);
}
