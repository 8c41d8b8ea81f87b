/*
 * Gives rewarded-video ads a config type with no settings. The Builder constructor is private,
 * which leaves the static Builder() factory as the way to get one, and build() wraps it.
 */
package com.tornerel.ads.mediation.networkconfig;

import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfig;

public class MintegralRewardedVideoConfig extends NetworkConfig {
    private static final String TAG = "MintegralRewardedVideoConfig";
    private Builder mBuilder;

    private MintegralRewardedVideoConfig(Builder builder) {
        mBuilder = builder;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public MintegralRewardedVideoConfig build() {
            return new MintegralRewardedVideoConfig(this);
        }
    }
}
