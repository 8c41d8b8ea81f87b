/*
 * Stand-in for the bytedance mediation SDK (an ad service, not rebuilt): called members only.
 */
package com.bytedance.msdk.api;

public class TTMediationAdSdk {

    public static String getSdkVersion() {
        return "stand-in";
    }
}
