/*
 * Tracks whether the app's own process is the foreground process and turns changes into engagement
 * reports. checkForeground compares the current state with wasForeground. While the app stays in
 * the foreground, it reports elapsed seconds once at least 30 s have built up. On going to the
 * background, it reports the remainder. On coming back, it sends w_app_start at most once per 60 s
 * and closes any pending ad-show timing. Every call cancels the queued MSG_CHECK_STATUS and posts
 * a new one 10 s later, so lifecycle calls and ForegroundHandler share a single poll chain.
 * context and handler must be assigned before the first call.
 */
package com.we.modoo.ads2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import com.we.modoo.util.EmbedUtils;

import java.util.List;

public class ForegroundChecker {
    public boolean wasForeground;
    public Context context;
    public long lastCheckTime = 0;
    public Handler handler;
    public static final ForegroundChecker INSTANCE = new ForegroundChecker();

    public final int MSG_CHECK_STATUS = 100;

    public void checkForeground() {
        handler.removeMessages(MSG_CHECK_STATUS);
        Context context = this.context;
        ActivityManager am = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                am.getRunningAppProcesses();
        boolean isForeground = false;
        if (runningAppProcesses.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                // Both foreground importance and a process name equal to the package name are
                // needed, so the app's secondary processes do not count.
                if (processInfo.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && processInfo.processName.equals(context.getPackageName())) {
                    isForeground = true;
                    break;
                }
            }
        }
        if (wasForeground) {
            if (isForeground) {
                long currentTime = System.currentTimeMillis();
                // For example, a last check 45 s ago gives 45, which is reported and resets
                // lastCheckTime; at 20 s nothing is reported and time keeps building up.
                long duration = (currentTime - lastCheckTime) / 1000;
                if (duration >= 30) {
                    lastCheckTime = System.currentTimeMillis();
                    AdTimerHandler.getInstance(this.context).reportEngagement(duration);
                }
            } else {
                EmbedUtils.debug("doCheck" + ", Background");
                long currentTime = System.currentTimeMillis();
                // With no threshold here, short remainders under 30 s are still reported.
                // app_start_timestamp is stamped so the 60 s rule on return counts from the moment
                // the app left the foreground.
                long duration = (currentTime - lastCheckTime) / 1000;
                AdTimerHandler.getInstance(this.context).reportEngagement(duration);

                // w_app_start
                EmbedUtils.put("app_start_timestamp", System.currentTimeMillis());
            }
        } else {
            if (isForeground) {
                EmbedUtils.debug("doCheck" + ", Foreground");
                lastCheckTime = System.currentTimeMillis();

                // w_app_start
                long last_app_start_timestamp = (long) EmbedUtils.get("app_start_timestamp", (long) 0);
                // For example, returning after 40 s in the background sends nothing, while 90 s
                // sends w_app_start. The default of 0 makes the first foreground ever send it. The
                // timestamp is updated even in debug mode, so the limit still applies.
                if (lastCheckTime - last_app_start_timestamp >= 60 * 1000) {
                    if (EmbedConfig.debugMode) {
                        EmbedUtils.debug("EmbedImpl won't send event in debug mode!");
                    } else {
                        EventReporter.sendEvent(this.context, "w_app_start", null);
                    }

                    EmbedUtils.put("app_start_timestamp", lastCheckTime);
                }

                AdTimerHandler timer = AdTimerHandler.getInstance(this.context);
                // A stored ad start time means timing was in progress: the pending brTimerTask is
                // cancelled and the seconds since that start are reported. The value is stored as
                // a string and parsed, and the key is not removed here.
                if (EmbedUtils.contains("last_start_time_br")) {
                    Handler timerHandler = AdTimerHandler.instance;
                    if (timerHandler != null) {
                        timerHandler.removeCallbacks(timer.brTimerTask);
                    }
                    long lastStartTime = Long.parseLong((String) EmbedUtils.get("last_start_time_br", "0"));
                    long duration = (System.currentTimeMillis() - lastStartTime) / 1000;
                    EmbedTracker.reportAdShowDuration(timer.contextRef.get(), duration);
                }
            }
        }
        // The state must be saved before rescheduling so the next poll compares against this
        // result.
        wasForeground = isForeground;
        handler.sendEmptyMessageDelayed(MSG_CHECK_STATUS, 10 * 1000);
    }

}
