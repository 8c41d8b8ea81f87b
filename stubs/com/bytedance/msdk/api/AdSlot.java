/*
 * Stand-in for the bytedance mediation SDK (an ad service, not rebuilt): called members only.
 */
package com.bytedance.msdk.api;

public class AdSlot {
    public String adUnitId;
    public String version;
    public long waterfallId;
    public int adType;
    public String linkedId;
    public int primeRitReqType;

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getVersion() {
        return version;
    }

    public long getWaterfallId() {
        return waterfallId;
    }

    public int getAdType() {
        return adType;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public int getPrimeRitReqType() {
        return primeRitReqType;
    }
}
