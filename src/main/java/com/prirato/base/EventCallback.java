package com.prirato.base;

import java.util.Map;

/**
 * Receives the SDK's events; the app registers one through PriraTo.registerEventCallback.
 */
public interface EventCallback {
    void onEvent(String name);

    void onEventJson(String name, String json);

    void onEvent(String name, String value);

    void onEvent(String name, Map<String, Object> params);
}
