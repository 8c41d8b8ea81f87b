/*
 * Stand-in for the ad exchange's bid: the winning ad with its content, links and trackers.
 */
package com.we.modoo.bid;

import com.we.modoo.admodel.AdContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BidInfo implements Serializable {
    public String adId;
    public String creativeId;
    public String seat;
    public String templateId;
    public String rendererVersion;
    public String slotId;
    public String targetUrl;
    public String iconUrl;
    public String callToAction;
    public String marketUrl;
    // 0: web page, 1: app
    public int interactionType;
    public float price;
    public boolean muted;
    public AdContent content;
    public DeepLink deepLink;
    public AppInfo appInfo;
    public ArrayList<String> clickTrackers = new ArrayList<>();
    public ArrayList<String> impressionTrackers = new ArrayList<>();

    public static class DeepLink implements Serializable {
        public String url;
        public List<String> attemptTrackers;
        public List<String> successTrackers;
        public List<String> failTrackers;
    }

    public static class AppInfo implements Serializable {
        public String packageName;
        public String appName;
    }
}
