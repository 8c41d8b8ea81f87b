/*
 * Stand-in for the bytedance mediation SDK (an ad service, not rebuilt): called members only.
 */
package com.bytedance.msdk.base;

public class TTBaseAd {
    public int adNetworkPlatformId;
    public double cpm;

    public int getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public double getCpm() {
        return cpm;
    }
}
