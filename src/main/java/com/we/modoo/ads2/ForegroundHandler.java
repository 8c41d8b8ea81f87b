/*
 * Handler on the given Looper that runs checkForeground whenever a MSG_CHECK_STATUS message
 * arrives; checkForeground posts this message to itself every 10 s, and other message codes are
 * ignored.
 */
package com.we.modoo.ads2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

// Runs the periodic foreground check
public class ForegroundHandler extends Handler {

    public final ForegroundChecker checker;

    public ForegroundHandler(ForegroundChecker checker, Looper looper) {
        super(looper);
        this.checker = checker;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what == checker.MSG_CHECK_STATUS) {
            checker.checkForeground();
        }
    }
}
