/*
 * Timer tick that decrements the shared remaining-seconds counter, reports each non-negative value
 * to AntiAddictionManager's handler, and on expiry stops the timer and starts the time-up path.
 */
package com.we.modoo.antiaddiction;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public final class  CountdownTask extends TimerTask {
   /**
    * Stored only to be passed to onTimeUp when time runs out.
    */
   public final String accountId;
   public final String accountToken;
   public CountdownTask(String accountId, String accountToken) {
      this.accountId = accountId;
      this.accountToken = accountToken;
   }
    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        AntiAddictionManager.remainingSeconds--;
        int seconds = AntiAddictionManager.remainingSeconds;
        // Example: at 1, one run posts 0; the next run makes it -1 and expires, so 0 is still
        // reported.
        if (seconds >= 0) {
            Handler handler = AntiAddictionManager.handler;
            Message msg = handler.obtainMessage();
            msg.what = 100107;
            msg.arg1 = AntiAddictionManager.remainingSeconds;
            handler.sendMessage(msg);
            return;
        }
        AntiAddictionManager.finished = true;
        AntiAddictionManager.state = GameHandlerHolder.State.expired;
        AntiAddictionManager.timer.purge();
        AntiAddictionManager.timer.cancel();
        // Cleared after cancel, since a cancelled Timer cannot schedule tasks again.
        AntiAddictionManager.timer = null;
        AntiAddictionManager.onTimeUp(accountId, accountToken);
    }
}
