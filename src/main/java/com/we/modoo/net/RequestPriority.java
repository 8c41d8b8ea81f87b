package com.we.modoo.net;

/** Priority of a queued network request. */
public enum RequestPriority {
    HIGH
}
