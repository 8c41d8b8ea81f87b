/*
 * Declares no methods of its own; its only member is Stub, a Binder that returns itself from
 * asBinder.
 */
package com.we.modoo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder form of a DownloadCompleteHandler complete handler.
 */
public interface DownloadCompleteAidlHandler extends IInterface {
    abstract class Stub extends Binder implements DownloadCompleteAidlHandler {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
