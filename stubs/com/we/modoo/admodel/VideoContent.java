/*
 * Stand-in for the ad exchange's video content: a direct url with its trackers, or VAST xml.
 */
package com.we.modoo.admodel;

import java.io.Serializable;
import java.util.List;

public class VideoContent implements Serializable {
    public String videoUrl;
    public String coverUrl;
    public String vastXml;
    public List<String> startTrackers;
    public List<String> firstQuartileTrackers;
    public List<String> midpointTrackers;
    public List<String> thirdQuartileTrackers;
    public List<String> completeTrackers;
}
