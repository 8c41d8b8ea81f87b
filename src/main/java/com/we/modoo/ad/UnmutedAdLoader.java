package com.we.modoo.ad;

/**
 * Marks a loader whose ads start unmuted.
 */
public interface UnmutedAdLoader {
}
