/*
 * Interface for code that decides whether it accepts a finished download and then processes it,
 * possibly throwing BaseException.
 */
package com.we.modoo.aidl;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadCompleteHandler {
    void onDownload(DownloadInfo downloadInfo) throws BaseException;
    boolean canHandle(DownloadInfo downloadInfo);
}
