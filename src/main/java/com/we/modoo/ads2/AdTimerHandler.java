/*
 * Runs the SDK's delayed reports through one shared Handler: each Runnable posts a message code to
 * the static instance, and handleMessage turns code 1 into a 600-second engagement report, code 2
 * into an ad show duration and code 3 into an early-click duration. The Runnables reach the
 * handler only through that static field, so getInstance must have run before any of them is
 * posted.
 */
package com.we.modoo.ads2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.we.modoo.embed.EmbedUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Embed SDK 计时器，负责实现所有定时操作
 */

public class AdTimerHandler extends Handler {

    // 计时器，用于实现用户参与时长，上报时长
    public Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // handled at once, so the report's removal of pending runs comes before the next is posted
            instance.dispatchMessage(instance.obtainMessage(1));
            // Re-posting itself every 600000 ms keeps the heartbeat repeating until
            // removeCallbacks cancels it.
            instance.postDelayed(this, 600 * 1000L);  // 每隔10分钟上报一次
        }
    };

    /**
     * 计时器，到时后发送 BR 消息
     */
    public Runnable brTimerTask = new Runnable() {
        @Override
        public void run() {
            // Fires only after the delay chosen by whoever posts it, which is the bounce-rate
            // threshold after a click.
            instance.sendEmptyMessage(2);
        }
    };

    /**
     * 计时器，到时后发送 EC 消息
     */
    public Runnable ecTimerTask = new Runnable() {
        @Override
        public void run() {
            // Posted after an ad is shown, with the early-click threshold in seconds as its delay.
            instance.sendEmptyMessage(3);
        }
    };

    /**
     * 单例
     */
    public static AdTimerHandler instance;

    /**
     * 应用上下文
     */
    public SoftReference<Context> contextRef;

    /**
     * The plain Handler constructor binds to the calling thread's Looper, so the first getInstance
     * call needs a thread that has one.
     */
    public AdTimerHandler(Context context) {
        contextRef = new SoftReference<>(context);
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static AdTimerHandler getInstance(Context context) {
        synchronized (AdTimerHandler.class) {
            if (instance == null) {
                synchronized (AdTimerHandler.class) {
                    if (instance == null) {
                        instance = new AdTimerHandler(context);
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public void handleMessage(Message message) {

        Context context = contextRef.get();
        switch (message.what) {
            case 1:
                if (context != null) {
                    reportEngagement(600L); // 强制上报10分钟
                }
                break;

            case 2:
                if (context != null) {
                    EmbedTracker.reportAdShowDuration(context, EmbedConfig.getBounceRateThreshold());
                }
                break;

            case 3:
                if (context != null) {
                    EmbedTracker.reportEarlyClickDuration(context, EmbedConfig.getEarlyClickThreshold());
                }
                break;

            default:
                break;
        }


        super.handleMessage(message);
    }

    /**
     * Sends w_engagement with the seconds as text only when duration exceeds 1 and debug mode is
     * off; for example, 600 gives time=600. The heartbeat removal below runs in every case.
     */
    public void reportEngagement(long duration) {
        if (duration > 1) {
            Context context = contextRef.get();
            String time = String.valueOf(duration);
            if (EmbedConfig.debugMode) {
                EmbedUtils.log("EmbedImpl won't send event in debug mode!");
            } else {
                HashMap<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(time)) {
                    params.put("time", time);
                }
                EventSender.send(context, "w_engagement", params);
            }
        }
        if (instance != null) {
            instance.removeCallbacks(heartbeatTask);
        }
    }
}
