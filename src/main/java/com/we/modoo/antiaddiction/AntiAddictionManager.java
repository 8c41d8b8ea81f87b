package com.we.modoo.antiaddiction;

import android.app.Dialog;
import android.os.Handler;

import com.we.modoo.util.SdkLog;

import java.util.Timer;

/**
 * Play-time countdown state that CountdownTask ticks; the time limit reports 1030 when time is up.
 */
public class AntiAddictionManager {
    public static int remainingSeconds;
    public static Handler handler = GameHandlerHolder.handler;
    public static boolean finished;
    public static GameHandlerHolder.State state;
    public static Timer timer;
    public static Dialog dialog;

    public static void onTimeUp(String accountId, String accountToken) {
        SdkLog.debug("time up for " + accountId);
        handler.sendMessage(handler.obtainMessage(1030, ""));
    }
}
