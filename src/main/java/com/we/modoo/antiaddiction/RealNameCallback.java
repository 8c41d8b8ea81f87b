/*
 * Maps an anti-addiction result to messages on GameHandlerHolder's handler: code 1010 sends 1500
 * then 1010, and any other code sends 1015.
 */
package com.we.modoo.antiaddiction;

import android.os.Message;

public final class  RealNameCallback implements AntiAddictionConfig.AntiAddictionResultListener {
    @Override // com.we.modoo.antiaddiction.AntiAddictionConfig.AntiAddictionResultListener
    public void onAntiAddictionResult(int resultCode, String extra) {
        if (resultCode == 1010) {
            Message msg = GameHandlerHolder.handler.obtainMessage();
            msg.what = 1500;
            // The extra argument is never forwarded; every message carries an empty string.
            msg.obj = "";
            GameHandlerHolder.handler.sendMessage(msg);
            // Queued after 1500 on the same handler, so it is delivered after it.
            Message msg1 = GameHandlerHolder.handler.obtainMessage();
            msg1.what = 1010;
            msg1.obj = "";
            GameHandlerHolder.handler.sendMessage(msg1);
            return;
        }
        Message msg3 = GameHandlerHolder.handler.obtainMessage();
        msg3.what = 1015;
        msg3.obj = "";
        GameHandlerHolder.handler.sendMessage(msg3);
    }
}
