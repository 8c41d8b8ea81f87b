package com.we.modoo.event;

import org.json.JSONObject;

/**
 * One event posted to EventDispatcher: its name and its parameters (may be null); the flag is not
 * used.
 */
public class EventMessage {
    public final String name;
    public final JSONObject params;

    public EventMessage(String name, boolean sticky, JSONObject params) {
        this.name = name;
        this.params = params;
    }
}
