package com.we.modoo.event;

/**
 * Delivers posted event messages to the app's event sinks through EventReporter.
 */
public class EventDispatcher {

    public static void post(EventMessage message) {
        EventReporter.report(message.name, message.params);
    }
}
