package com.we.modoo.aidl;

/**
 * Local side of ProgressCallback.
 */
public interface ProgressProvider {
    boolean onProgress(long first, long second, VoidListener listener);
}
