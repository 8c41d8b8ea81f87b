/*
 * Stand-in for the VAST parser's tracker: one url.
 */
package com.we.modoo.vast;

public class VastTracker {
    public final String url;

    public VastTracker(String url) {
        this.url = url;
    }
}
