/*
 * Stand-in for the TorneRel ad SDK's user segment: an id and a channel, read from the ad-unit
 * config, with the user's own values filling the missing ones.
 */
package com.tornerel.ads.core.api.segment;

import org.json.JSONObject;

public class Segment {
    private String mId = "";
    private String mChannel = "";

    public static Builder Builder() {
        return new Builder();
    }

    public static Segment fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Segment segment = new Segment();
        segment.mId = json.optString("id");
        segment.mChannel = json.optString("channel");
        return segment;
    }

    public void mergeUserSegment(Segment user) {
        if (user != null && mChannel.isEmpty()) {
            mChannel = user.mChannel;
        }
    }

    public String getId() {
        return mId;
    }

    public String getChannel() {
        return mChannel;
    }

    public static class Builder {
        public Segment build() {
            return new Segment();
        }
    }
}
