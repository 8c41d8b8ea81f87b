/*
 * Stand-in for the app-log analytics client's event API: the client can't be had, so each
 * event it is given is kept and printed.
 */
package com.we.modoo.applog;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventReporter {
    /** Each reported event as "name {params}". */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();

    public static void report(String name, JSONObject params) {
        String event = name + " " + params;
        EVENTS.add(event);
        System.out.println("[applog] " + event);
    }
}
