package com.we.modoo.gaid;

/**
 * The advertising id and whether the user limits ad tracking.
 */
public class AdvertisingInfo {
    public final String id;
    public final boolean limitAdTracking;

    public AdvertisingInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }
}
