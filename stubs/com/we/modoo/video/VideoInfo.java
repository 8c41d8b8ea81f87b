/*
 * Stand-in for the ad SDK's video model. sourceType 1: direct url, 2: VAST.
 */
package com.we.modoo.video;

import java.util.ArrayList;
import java.util.List;

public class VideoInfo {
    public String videoUrl;
    public String coverUrl;
    public String clickUrl;
    public int sourceType;
    public List<String> startTrackers;
    public List<String> firstQuartileTrackers;
    public List<String> midpointTrackers;
    public List<String> thirdQuartileTrackers;
    public List<String> completeTrackers;
    public List<String> impressionTrackers = new ArrayList<>();
    public List<String> clickTrackers = new ArrayList<>();
}
