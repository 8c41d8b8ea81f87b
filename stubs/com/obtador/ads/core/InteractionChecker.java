/*
 * Stand-in for the Nath ad SDK's impression checker: tells the listener whether the view is shown
 * once it has been laid out.
 */
package com.obtador.ads.core;

import android.content.Context;
import android.view.ViewGroup;

public class InteractionChecker {
    public InteractionChecker(Context context) {
    }

    public void registerForImpression(final ViewGroup view, final ImpressionListener listener) {
        view.post(new Runnable() {
            @Override
            public void run() {
                if (view.isShown()) {
                    listener.onImpression(true);
                } else {
                    listener.onHide();
                }
            }
        });
    }
}
