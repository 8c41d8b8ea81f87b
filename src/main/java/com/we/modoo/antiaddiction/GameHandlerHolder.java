package com.we.modoo.antiaddiction;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Holds the handler that hands each result code (what, obj) to the app's listener on the main thread.
 */
public class GameHandlerHolder {

    public enum State {
        expired
    }

    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AntiAddictionCore.listener.onAntiAddictionResult(msg.what, (String) msg.obj);
        }
    };
}
