/*
 * Attaches and detaches one ad container on an activity's content view; each step checks the
 * container's parent first.
 */
package com.we.modoo.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a loader's ad container on an activity's screen and takes it off again.
 */
public class ShowHolder {
    public Activity activity;
    public final FrameLayout container;

    public ShowHolder(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void show() {
        // Adds the container at full width and content height only when it has no parent, so
        // calling show twice adds it once. Adding a view that already has a parent would throw.
        if (container.getParent() == null) {
            activity.addContentView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void release() {
        // Removes the container from whatever parent holds it, which may be a different activity
        // from the current one.
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
