/*
 * Stand-in for the VAST parser's result: the media and click-through urls and the trackers.
 */
package com.we.modoo.vast;

import java.util.ArrayList;
import java.util.List;

public class VastAd {
    public String clickThroughUrl;
    public String mediaUrl;
    public final List<VastOffsetTracker> offsetTrackers = new ArrayList<>();
    public final List<VastProgressTracker> progressTrackers = new ArrayList<>();
    public final List<VastTracker> completeTrackers = new ArrayList<>();
    public final List<VastTracker> pauseTrackers = new ArrayList<>();
    public final List<VastTracker> resumeTrackers = new ArrayList<>();
    public final List<VastTracker> closeTrackers = new ArrayList<>();
    public final List<VastTracker> skipTrackers = new ArrayList<>();
    public final List<VastTracker> impressionTrackers = new ArrayList<>();
    public final List<VastTracker> clickTrackers = new ArrayList<>();
}
