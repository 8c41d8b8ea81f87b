package com.we.modoo.segment;

/**
 * One stored segment of a download.
 */
public interface Segment {
}
