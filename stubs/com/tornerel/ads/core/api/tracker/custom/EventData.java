/*
 * Stand-in for the TorneRel ad SDK's custom event: the event JSON and its id.
 */
package com.tornerel.ads.core.api.tracker.custom;

import org.json.JSONObject;

public class EventData {
    private JSONObject mEvent;
    private int mEventId;

    public void setEvent(JSONObject event) {
        mEvent = event;
    }

    public void setEventId(int eventId) {
        mEventId = eventId;
    }
}
