/*
 * Stand-in for the TorneRel ad SDK's banner sizes, numbered as the ad-unit config gives them.
 */
package com.tornerel.ads.core.api.model;

public enum BannerAdSize {
    UNKNOWN("unknown"),
    SMART_BANNER("smart"),
    BANNER_320_50("320x50"),
    BANNER_300_250("300x250");

    private final String mDesc;

    BannerAdSize(String desc) {
        mDesc = desc;
    }

    /** The config numbers sizes from 0; -1 or any other number is UNKNOWN. */
    public static BannerAdSize getSize(int size) {
        return size >= 0 && size + 1 < values().length ? values()[size + 1] : UNKNOWN;
    }

    public String getDesc() {
        return mDesc;
    }
}
