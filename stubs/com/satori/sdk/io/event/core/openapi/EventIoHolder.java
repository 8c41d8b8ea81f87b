/*
 * Stand-in for the event-io tracker (the SDK can't be had): keeps and logs its start and the
 * customer user id it is given; it sends nothing.
 */
package com.satori.sdk.io.event.core.openapi;

import android.util.Log;

public class EventIoHolder {
    private static final String TAG = "EventIoHolder";
    private static EventIoHolder sHolder;

    private final EventIoConfig config;
    public boolean fired;
    public String customerUserId;

    private EventIoHolder(EventIoConfig config) {
        this.config = config;
    }

    public static synchronized EventIoHolder createHolder(EventIoConfig config) {
        sHolder = new EventIoHolder(config);
        return sHolder;
    }

    /** The created holder, or one with no config yet when none was created. */
    public static synchronized EventIoHolder getHolder() {
        if (sHolder == null) {
            sHolder = new EventIoHolder(null);
        }
        return sHolder;
    }

    public void fire() {
        fired = true;
        Log.d(TAG, "tracker started for " + (config == null ? null : config.application.getPackageName()));
    }

    public void setCustomerUserId(String userId) {
        customerUserId = userId;
        Log.d(TAG, "customer user id: " + userId);
    }
}
