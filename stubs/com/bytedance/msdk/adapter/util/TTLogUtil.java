/*
 * Stand-in for the bytedance mediation SDK (an ad service, not rebuilt): called members only.
 */
package com.bytedance.msdk.adapter.util;

public class TTLogUtil {

    public static String getTagSecondLevel(String adUnitId) {
        return "[" + adUnitId + "] ";
    }
}
