package com.we.modoo.report;

import com.tornerel.ads.core.internal.utils.SpUtil;
import com.we.modoo.channel.ReportChannel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload settings of the ad events: the channel they are queued on.
 */
public class ReportConfig {
    public ReportChannel channel;

    /** Adds the SDK's user id to the event, as the config requests send it. */
    public static void updateUserInfo(JSONObject json) {
        try {
            json.put("uid", SpUtil.getDefault().getString("uuid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
