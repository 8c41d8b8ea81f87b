package com.we.modoo.antiaddiction;

import android.app.Activity;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * The activity the anti-addiction windows show on, held weakly, and the popup shown last.
 */
public class AntiAddictionWindow {
    public static PopupWindow popupWindow;
    public static WeakReference<Activity> activityRef;

    public static Activity getActivity() {
        return activityRef.get();
    }
}
