/*
 * Wraps one banner option, whether a close button may show, in a config built from a Builder. The
 * config reads through the Builder it was built from, so setter calls made after build() still
 * show up in it.
 */
package com.tornerel.ads.mediation.networkconfig;

import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfig;
import com.we.modoo.util.StringHelper;

public class MintegralBannerConfig extends NetworkConfig {
    private static final String TAG = "MintegralBannerConfig";
    private Builder mBuilder;

    private MintegralBannerConfig(Builder builder) {
        mBuilder = builder;
    }

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Matches the Builder's default, because mAllowShowCloseBtn starts false when no setter is
     * called.
     */
    public static boolean isAllowShowCloseBtnDefault() {
        return false;
    }

    public boolean isAllowShowCloseBtn() {
        return mBuilder.mAllowShowCloseBtn;
    }

    public static class Builder {
        private boolean mAllowShowCloseBtn;

        private Builder() {
        }

        public MintegralBannerConfig build() {
            return new MintegralBannerConfig(this);
        }

        public Builder setAllowShowCloseBtn(boolean allowShowCloseBtn) {
            mAllowShowCloseBtn = allowShowCloseBtn;
            StringHelper.logBoolean("setAllowShowCloseBtn: ", allowShowCloseBtn, TAG);
            return this;
        }
    }
}
