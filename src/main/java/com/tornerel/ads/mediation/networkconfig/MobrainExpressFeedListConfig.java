/*
 * Carries one option, whether an ad is removed after its dislike is clicked, from a chained
 * Builder into a built config that reads it back from the same Builder.
 */
package com.tornerel.ads.mediation.networkconfig;

import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfig;
import com.we.modoo.util.StringHelper;

public class MobrainExpressFeedListConfig extends NetworkConfig {
    private static final String TAG = "MobrainExpressFeedListConfig";
    private Builder mBuilder;

    private MobrainExpressFeedListConfig(Builder builder) {
        mBuilder = builder;
    }

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Returns a boxed Boolean that is null until the setter is called, because the Builder
     * constructor leaves it unset. Unboxing it to boolean before then throws NullPointerException.
     */
    public Boolean isRemoveAdAfterClickDislike() {
        return mBuilder.mRemoveAdAfterClickDislike;
    }

    public static class Builder {
        private Boolean mRemoveAdAfterClickDislike;

        private Builder() {

        }

        public MobrainExpressFeedListConfig build() {
            return new MobrainExpressFeedListConfig(this);
        }

        public Builder setRemoveAdAfterClickDislike(boolean mRemoveAdAfterClickDislike) {
            this.mRemoveAdAfterClickDislike = mRemoveAdAfterClickDislike;
            StringHelper.logBoolean("setRemoveAdAfterClickDislike: ", mRemoveAdAfterClickDislike, TAG);
            return this;
        }
    }
}
