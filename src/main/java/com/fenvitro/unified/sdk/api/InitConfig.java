/*
 * Carries the caller's channel, debug switch and optional retention rule from a fluent Builder
 * into FenviTro.init, which reads them through the getters.
 */
package com.fenvitro.unified.sdk.api;

import com.we.modoo.util.DeviceInfo;

public class InitConfig {
    /**
     * The Builder itself is kept, not copied, so setter calls on it after build() change what this
     * InitConfig returns.
     */
    public Builder builder;

    public InitConfig(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getChannel() {
        return builder.channel;
    }

    /**
     * Returns null unless setDay1Retention was called; init checks for null before using it.
     */
    public Day1Retention getDay1Retention() {
        return builder.day1Retention;
    }

    /**
     * FenviTro.init passes this to each SDK as its log switch.
     */
    public boolean isDebugMode() {
        return builder.debugMode;
    }

    public static class Builder {
        public String channel;
        @Deprecated
        public Day1Retention day1Retention;
        public boolean debugMode;

        public Builder setChannel(String channel) {
            DeviceInfo.logD("InitConfig", "setChannel: " + channel);
            this.channel = channel;
            return this;
        }

        @Deprecated
        public Builder setDay1Retention(Day1Retention day1Retention) {
            DeviceInfo.logD("InitConfig", "setDay1Retention: " + day1Retention);
            this.day1Retention = day1Retention;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * Each call wraps the same builder, so two InitConfigs built from one builder share every
         * value.
         */
        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
