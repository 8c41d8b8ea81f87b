/*
 * Stand-in for the bytedance mediation SDK (an ad service, not rebuilt): called members only.
 */
package com.bytedance.msdk.adapter.pangle;

public class PangleAdapterUtils {
    public static String abTestData;

    public static void updateData(String data) {
        abTestData = data;
    }
}
