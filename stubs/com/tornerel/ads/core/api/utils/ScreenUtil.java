/*
 * Stand-in for the TorneRel ad SDK's screen helper: the display size and orientation.
 */
package com.tornerel.ads.core.api.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isScreenLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
