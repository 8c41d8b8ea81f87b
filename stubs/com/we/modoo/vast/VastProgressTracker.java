/*
 * Stand-in for the VAST parser's tracker fired at a share of the video (0.25, 0.5, 0.75).
 */
package com.we.modoo.vast;

public class VastProgressTracker extends VastTracker {
    public final float progress;

    public VastProgressTracker(String url, float progress) {
        super(url);
        this.progress = progress;
    }
}
