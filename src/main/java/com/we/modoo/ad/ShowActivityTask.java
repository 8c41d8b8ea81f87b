/*
 * Moves a ShowHolder's container onto a new activity: it detaches the container from its current
 * parent, points the holder at the activity, and shows it there.
 */
package com.we.modoo.ad;

import android.app.Activity;

/**
 * Shows a holder's container on the given activity.
 */
public class ShowActivityTask implements Runnable {
    private final ShowHolder holder;
    private final Activity activity;

    public ShowActivityTask(ShowHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without the detach first, show would see a parent and add nothing, leaving the container
        // on the old screen.
        holder.release();
        holder.activity = activity;
        holder.show();
    }
}
