/*
 * Stand-in for the TorneRel ad SDK's custom event callback.
 */
package com.tornerel.ads.core.api.tracker.custom;

public interface EventCallback {
    void onEvent(EventData data);
}
