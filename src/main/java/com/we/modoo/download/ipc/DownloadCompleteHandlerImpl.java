package com.we.modoo.download.ipc;

import com.we.modoo.aidl.DownloadCompleteAidlHandler;
import com.we.modoo.aidl.DownloadCompleteHandler;

/**
 * A Binder stub that holds one of a task's complete handlers.
 */
public final class DownloadCompleteHandlerImpl extends DownloadCompleteAidlHandler.Stub {
    public final DownloadCompleteHandler delegate;

    public DownloadCompleteHandlerImpl(DownloadCompleteHandler delegate) {
        this.delegate = delegate;
    }
}
