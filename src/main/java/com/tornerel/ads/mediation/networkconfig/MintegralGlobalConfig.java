/*
 * Holds a CCPA flag and a MIntegralUser that are set on a Builder and read back through the built
 * config. The config keeps the Builder itself, so changes made after build() still show through
 * its getters.
 */
package com.tornerel.ads.mediation.networkconfig;

import com.mintegral.msdk.MIntegralUser;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfig;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.we.modoo.util.StringHelper;

public class MintegralGlobalConfig extends NetworkConfig {
    private static final String TAG = "MintegralGlobalConfig";

    private Builder mBuilder;

    private MintegralGlobalConfig(Builder builder) {
        mBuilder = builder;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public boolean getCCPAStatus() {
        return mBuilder.mCCPAStatus;
    }

    public MIntegralUser getUser() {
        return mBuilder.mUser;
    }

    public static class Builder {
        private boolean mCCPAStatus;
        private MIntegralUser mUser;

        private Builder() {
        }

        public MintegralGlobalConfig build() {
            return new MintegralGlobalConfig(this);
        }

        /**
         * Sets the CCPA status.
         */
        public void setCCPAStatus(boolean CCPAStatus) {
            // Returns nothing, so this call can't sit in a chain; if it is never called,
            // getCCPAStatus returns false.
            mCCPAStatus = CCPAStatus;
        }

        public Builder setUser(MIntegralUser user) {
            // A null user is refused and only reported through LogUtil.d, so an earlier user is
            // kept, and getUser returns null only if no non-null user was ever set.
            if (user != null) {
                mUser = user;
                LogUtil.d(TAG, StringHelper.prefixBuilder("setUser: ").append(user.toString()).toString());
            } else {
                LogUtil.d(TAG, "setUser Can't Be Null");
            }
            return this;
        }
    }
}
