/*
 * Carries one setting, the activity class to open next, from a Builder into a built config that
 * reads it back through getNextActivity.
 */
package com.tornerel.ads.mediation.networkconfig;

import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfig;

public class GDTSplashConfig extends NetworkConfig {
    private static String TAG = "GDTSplashConfig";

    private Builder mBuilder;

    private GDTSplashConfig(Builder builder) {
        mBuilder = builder;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public Class<?> getNextActivity() {
        return mBuilder.mNextActivity;
    }

    public static class Builder {
        private Class<?> mNextActivity;

        public Builder() {
        }

        public GDTSplashConfig build() {
            return new GDTSplashConfig(this);
        }

        /**
         * Returns nothing, so calls can't be chained, and if it is never called getNextActivity
         * returns null.
         */
        public void setNextActivity(Class<?> nextActivity) {
            mNextActivity = nextActivity;
        }
    }
}
