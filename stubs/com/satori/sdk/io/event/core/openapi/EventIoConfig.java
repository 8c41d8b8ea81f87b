/*
 * Stand-in for the event-io tracker's config (the SDK can't be had): the application it tracks.
 */
package com.satori.sdk.io.event.core.openapi;

import android.app.Application;

public class EventIoConfig {
    final Application application;

    EventIoConfig(Application application) {
        this.application = application;
    }
}
