package com.we.modoo.ads2;

/**
 * The Embed event sink under the name the lifecycle and foreground code use; see EventSender.
 */
public class EventReporter extends EventSender {
}
