package com.we.modoo.download.ipc;

import com.we.modoo.aidl.DownloadCompleteAidlHandler;
import com.we.modoo.aidl.DownloadListener2;

/**
 * A Binder stub that holds one of a task's complete handlers.
 */
public final class DownloadCompleteHandlerImpl extends DownloadCompleteAidlHandler.Stub {
    public final DownloadListener2 delegate;

    public DownloadCompleteHandlerImpl(DownloadListener2 delegate) {
        this.delegate = delegate;
    }
}
