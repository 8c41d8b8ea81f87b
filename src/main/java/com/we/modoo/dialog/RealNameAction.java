package com.we.modoo.dialog;

import com.we.modoo.antiaddiction.RealNameCallback;

/**
 * Shows the real-name dialog; run it on the UI thread. type is the user type a verified user gets.
 */
public class RealNameAction implements Runnable {
    private final int type;
    private final RealNameCallback callback;

    public RealNameAction(int type, RealNameCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        new DialogHolder(type, callback).show();
    }
}
