/*
 * Stand-in for the UMeng analytics event API: UMeng can't be had, so each event it is given is
 * kept and printed.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    /** Each event as "name" or "name {params}". */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();

    public static void onEvent(Context context, String eventId) {
        record(eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record(eventId + " " + map);
    }

    private static void record(String event) {
        EVENTS.add(event);
        System.out.println("[umeng] " + event);
    }
}
