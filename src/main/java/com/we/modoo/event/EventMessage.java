package com.we.modoo.event;

import org.json.JSONObject;

/**
 * One event posted to EventDispatcher: its name, a flag kept as given, and its parameters (may
 * be null).
 */
public class EventMessage {
    public final String name;
    public final boolean sticky;
    public final JSONObject params;

    public EventMessage(String name, boolean sticky, JSONObject params) {
        this.name = name;
        this.sticky = sticky;
        this.params = params;
    }
}
