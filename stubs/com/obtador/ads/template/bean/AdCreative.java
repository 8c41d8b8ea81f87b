/*
 * Stand-in for the Nath ad SDK's template creative and its builder.
 */
package com.obtador.ads.template.bean;

public class AdCreative {
    public int adType;
    public String title;
    public String description;
    public String iconUrl;
    public String callToAction;
    public boolean voiceControl;
    public double rating;
    public int target;

    public static class Builder {
        private final AdCreative creative = new AdCreative();

        public Builder setAdType(int adType) {
            creative.adType = adType;
            return this;
        }

        public Builder setTitle(String title) {
            creative.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            creative.description = description;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            creative.iconUrl = iconUrl;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            creative.callToAction = callToAction;
            return this;
        }

        public Builder setVoiceControl(boolean voiceControl) {
            creative.voiceControl = voiceControl;
            return this;
        }

        public Builder setRating(double rating) {
            creative.rating = rating;
            return this;
        }

        public Builder setTarget(int target) {
            creative.target = target;
            return this;
        }

        public AdCreative build() {
            return creative;
        }
    }
}
