package com.we.modoo.constants;

/**
 * Kinds of download listeners a task keeps; the ordinal crosses Binder calls.
 */
public enum ListenerType {
    MAIN, SUB, NOTIFICATION
}
