/*
 * Parses the server's global settings: the refresh interval for ad unit configs, event batching
 * values and a list of event URLs, converting second values to milliseconds. parse returns null
 * for text that is not valid JSON, and pickEventUrl chooses one non-empty URL at random.
 */
package com.we.modoo.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalConfig {
    public String channel;
    /**
     * Milliseconds; fromJson applies the same 15-minute default when "refresh_interval" is absent.
     */
    public long refreshInterval = 15 * 60 * 1000; // 15 min
    public int eventInterval = 0;
    public int eventThreshold = 1;
    public List<String> eventUrls = new ArrayList<>();

    public static GlobalConfig parse(String str) {
        try {
            JSONObject json = new JSONObject(str);
            return fromJson(json);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    public static GlobalConfig fromJson(JSONObject json) {
        GlobalConfig global = new GlobalConfig();
        global.channel = json.optString("c");
        global.refreshInterval = json.optLong("refresh_interval", 15 * 60) * 1000;
        // "event_interval" is scaled from seconds, 0 when absent, while "event_threshold" defaults
        // to 1.
        global.eventInterval = json.optInt("event_interval") * 1000;
        global.eventThreshold = json.optInt("event_threshold", 1);
        JSONArray array = json.optJSONArray("event_url");
        if (array != null) {
            for (int i = 0, length = array.length(); i < length; i++) {
                String url = array.optString(i);
                // Empty entries are dropped, so every stored URL is non-empty.
                if (!TextUtils.isEmpty(url)) {
                    global.eventUrls.add(url);
                }
            }
        }
        return global;
    }

    public String pickEventUrl() {
        String ret = "";
        if (eventUrls != null && !eventUrls.isEmpty()) {
            // Shuffles the stored list in place, so each call changes eventUrls' order; returns ""
            // when the list is empty.
            Collections.shuffle(eventUrls);
            for (int i = 0; i < eventUrls.size(); ++i) {
                String url = eventUrls.get(i);
                if (!TextUtils.isEmpty(url)) {
                    ret = url;
                    break;
                }
            }
        }
        return ret;
    }

    @NonNull
    @Override
    public String toString() {
        return "c" + " is " + channel + ", " +
                "refresh_interval" + " is " + refreshInterval + ", " +
                "event_interval" + " is " + eventInterval + ", " +
                "event_threshold" + " is " + eventThreshold + ", " +
                "event_url" + " is " + eventUrls;
    }
}
