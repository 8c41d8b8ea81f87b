/*
 * Stand-in for the TorneRel ad SDK's ad formats, with the numbers the ad-unit config uses.
 */
package com.tornerel.ads.core.api.model;

public enum AdType {
    Unknown(0, "Unknown"),
    Banner(1, "Banner"),
    Interstitial(2, "Interstitial"),
    Native(3, "Native"),
    RewardedVideo(4, "RewardedVideo"),
    Splash(5, "Splash"),
    FeedList(6, "FeedList"),
    MixView(7, "MixView"),
    MixFullScreen(8, "MixFullScreen");

    private final int mType;
    private final String mName;

    AdType(int type, String name) {
        mType = type;
        mName = name;
    }

    public static AdType from(int type) {
        for (AdType adType : values()) {
            if (adType.mType == type) {
                return adType;
            }
        }
        return Unknown;
    }

    public int getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    /** True for the formats whose units take banner line items (the mix loaders accept them). */
    public boolean canIncludeBanner() {
        return this == Banner || this == MixView || this == MixFullScreen;
    }
}
