/*
 * Stand-in for the VAST parser's tracker fired at a time offset (milliseconds).
 */
package com.we.modoo.vast;

public class VastOffsetTracker extends VastTracker {
    public final long offset;

    public VastOffsetTracker(String url, long offset) {
        super(url);
        this.offset = offset;
    }
}
