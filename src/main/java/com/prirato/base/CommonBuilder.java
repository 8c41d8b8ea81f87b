/*
 * Carries seven SDK settings (ids, key, host URL, channel, extra info) from a fluent Builder into
 * a value object that PriraTo.init reads through its getters. Callers chain Builder setters, each
 * returning the same Builder, then call build. Build copies the Builder's fields once, so later
 * Builder changes do not reach an object that was already built.
 */
package com.prirato.base;

public class CommonBuilder {
    public String appId;

    public String deviceId;

    public String platformId;

    public String appKey;

    public String url;

    public String channel;

    public String extendInfo;

    /**
     * Private, so instances come only from Builder.build. The Builder's hostUrl is stored here as
     * url, and getUrl returns it.
     */
    private CommonBuilder(Builder builder) {
        appId = builder.appId;
        deviceId = builder.deviceId;
        platformId = builder.platformId;
        appKey = builder.appKey;
        url = builder.hostUrl;
        channel = builder.channel;
        extendInfo = builder.extendInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Fields left unset stay null. Build does no validation, so a missing deviceId or appId is
     * only caught later by PriraTo.init.
     */
    public static class Builder {
        public String appId;
        public String deviceId;
        public String platformId;
        public String appKey;
        public String hostUrl;
        public String channel;
        public String extendInfo;

        public Builder() {
        }

        /**
         * Each call creates a new CommonBuilder, so one Builder can produce several independent
         * snapshots.
         */
        public CommonBuilder build() {
            return new CommonBuilder(this);
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setExtendInfo(String extendInfo) {
            this.extendInfo = extendInfo;
            return this;
        }

        public Builder setHostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
            return this;
        }

        public Builder setPlatformId(String platformId) {
            this.platformId = platformId;
            return this;
        }
    }
}
