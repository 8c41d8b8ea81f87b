package com.we.modoo.option;

/**
 * Settings a download listener is registered with.
 */
public interface ListenerConfig {
}
