/*
 * Local callback with a completion hook and an error hook that receives a BaseException.
 */
package com.we.modoo.aidl;

import com.ss.android.socialbase.downloader.exception.BaseException;

public interface DownloadCallback {
  void onComplete();
  
  void onError(BaseException baseException);
}
