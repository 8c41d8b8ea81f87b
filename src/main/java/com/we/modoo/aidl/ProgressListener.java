/*
 * Binder-free callback that receives two int values for each progress update.
 */
package com.we.modoo.aidl;

public interface ProgressListener {
  void onProgress(int first, int second);
}
