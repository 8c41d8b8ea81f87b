/*
 * Binder-free contract for click, cancel and retry handlers, each returning a boolean for one
 * DownloadInfo.
 */
package com.we.modoo.aidl;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface ClickHandler {
  boolean handleClick(DownloadInfo downloadInfo);
  
  boolean handleCancel(DownloadInfo downloadInfo);
  
  boolean handleRetry(DownloadInfo downloadInfo);
}
