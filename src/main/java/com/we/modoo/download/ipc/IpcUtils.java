package com.we.modoo.download.ipc;

import com.we.modoo.constants.ListenerType;

/**
 * Helpers for the ints that cross the Binder calls.
 */
public class IpcUtils {

    /** The ListenerType with the given ordinal, as syncListeners sends it. */
    public static ListenerType toListenerType(int ordinal) {
        return ListenerType.values()[ordinal];
    }
}
