/*
 * Collects playback and display switches for a feed-list ad. Callers start from the static
 * Builder() factory, chain setters and call build(), and the config's getters then read each flag
 * straight from that Builder. The config stores the Builder itself rather than copied values, so a
 * Builder shared by several build() calls, or changed after build(), changes every config made
 * from it. Each setter stores its value and then passes a label and the same value to
 * StringHelper.logBoolean under TAG.
 */
package com.tornerel.ads.mediation.networkconfig;

import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfig;
import com.we.modoo.util.StringHelper;

public class MintegralFeedListConfig extends NetworkConfig {
    private static final String TAG = "MintegralFeedListConfig";

    /**
     * Source of every getter's value; it is set once in the constructor and never replaced.
     */
    private Builder mBuilder;

    private MintegralFeedListConfig(Builder builder) {
        mBuilder = builder;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public boolean allowLoopPlay() {
        return mBuilder.mAllowLoopPlay;
    }

    public boolean allowScreenChange() {
        return mBuilder.mAllowScreenChange;
    }

    public boolean allowVideoRefresh() {
        return mBuilder.mAllowVideoRefresh;
    }

    public boolean IsAllowFullScreen() {
        return mBuilder.mIsAllowFullScreen;
    }

    public boolean progressVisibility() {
        return mBuilder.mProgressVisibility;
    }

    public boolean soundIndicatorVisibility() {
        return mBuilder.mSoundIndicatorVisibility;
    }

    /**
     * @deprecated dont use
     */
    @Deprecated
    public boolean videoSoundOnOff() {
        // Stays false unless the deprecated setter is called, because the Builder constructor sets
        // it that way.
        return mBuilder.mVideoSoundOnOff;
    }

    public static class Builder {
        private boolean mAllowLoopPlay;
        private boolean mAllowScreenChange;
        private boolean mAllowVideoRefresh;
        private boolean mIsAllowFullScreen;
        private boolean mProgressVisibility;
        private boolean mSoundIndicatorVisibility;
        @Deprecated
        private boolean mVideoSoundOnOff;

        /**
         * Sets the defaults that are true: full screen, video refresh and the sound indicator
         * start on. Loop play and progress visibility keep Java's false default, and screen change
         * and video sound are set false explicitly.
         */
        private Builder() {
            mIsAllowFullScreen = true;
            mAllowVideoRefresh = true;
            mAllowScreenChange = false;
            mSoundIndicatorVisibility = true;
            mVideoSoundOnOff = false;
        }

        public MintegralFeedListConfig build() {
            return new MintegralFeedListConfig(this);
        }

        /**
         * Like every setter here, returns this so calls chain. For example,
         * Builder().setAllowLoopPlay(true).setProgressVisibility(true).build() gives a config with
         * loop play and progress on and every other default kept.
         */
        public Builder setAllowLoopPlay(boolean allowLoopPlay) {
            mAllowLoopPlay = allowLoopPlay;
            StringHelper.logBoolean("setAllowLoopPlay: ", allowLoopPlay, TAG);
            return this;
        }

        public Builder setAllowScreenChange(boolean allowScreenChange) {
            mAllowScreenChange = allowScreenChange;
            StringHelper.logBoolean("setAllowScreenChange: ", allowScreenChange, TAG);
            return this;
        }

        public Builder setAllowVideoRefresh(boolean allowVideoRefresh) {
            mAllowVideoRefresh = allowVideoRefresh;
            StringHelper.logBoolean("setAllowVideoRefresh: ", allowVideoRefresh, TAG);
            return this;
        }

        public Builder setIsAllowFullScreen(boolean isAllowFullScreen) {
            mIsAllowFullScreen = isAllowFullScreen;
            StringHelper.logBoolean("setIsAllowFullScreen: ", isAllowFullScreen, TAG);
            return this;
        }

        public Builder setProgressVisibility(boolean progressVisibility) {
            mProgressVisibility = progressVisibility;
            StringHelper.logBoolean("setProgressVisibility: ", progressVisibility, TAG);
            return this;
        }

        public Builder setSoundIndicatorVisibility(boolean soundIndicatorVisibility) {
            mSoundIndicatorVisibility = soundIndicatorVisibility;
            StringHelper.logBoolean("setSoundIndicatorVisibility: ", soundIndicatorVisibility, TAG);
            return this;
        }

        /**
         * @deprecated dont use
         */
        @Deprecated
        public Builder setVideoSoundOnOff(boolean videoSoundOnOff) {
            mVideoSoundOnOff = videoSoundOnOff;
            StringHelper.logBoolean("setVideoSoundOnOff: ", videoSoundOnOff, TAG);
            return this;
        }
    }
}
