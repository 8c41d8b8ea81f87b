/*
 * Supplies an empty config type for video interstitial ads. Only the static Builder() factory can
 * create a Builder, because its constructor is private, and build() wraps that Builder unchanged.
 */
package com.tornerel.ads.mediation.networkconfig;

import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfig;

public class MintegralVideoInterstitialConfig extends NetworkConfig {
    private static final String TAG = "MintegralVideoInterstitialConfig";
    private Builder mBuilder;

    private MintegralVideoInterstitialConfig(Builder builder) {
        mBuilder = builder;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public MintegralVideoInterstitialConfig build() {
            return new MintegralVideoInterstitialConfig(this);
        }
    }
}
