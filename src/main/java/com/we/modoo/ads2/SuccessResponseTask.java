package com.we.modoo.ads2;

import com.we.modoo.util.EmbedUtils;

import org.json.JSONObject;

/**
 * The Success response callback task
 */
public final class SuccessResponseTask implements Runnable {
    public final EmbedCallback callback;
    public final String response;

    public SuccessResponseTask(EmbedCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // stores the expiry date from data.v
        try {
            // Expects a data object whose v holds the expiry, counted in expiredTimeUnit from the
            // first install. A missing field throws
            // before anything is set.
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            String install_timestamp = data.getString("v");
            // Set before parsing, so a non-numeric v updates lastPullTime but stores neither key.
            EmbedConfig.lastPullTime = System.currentTimeMillis();
            EmbedConfig.eventExpiredDate = Long.parseLong(install_timestamp);
            EmbedUtils.put("event_expired_date", Long.parseLong(install_timestamp));
            EmbedUtils.put("refresh_event_expired_date", EmbedConfig.lastPullTime);

         } catch (Exception e) {
            e.printStackTrace();
         }
        
    }
}
