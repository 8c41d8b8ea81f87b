package com.we.modoo.event;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import we.studio.embed.EmbedSDK;

/**
 * Reports an SDK event to the same sinks as the game's events: Embed, which hands it on to the
 * app-log client, and UMeng.
 */
public class EventReporter {

    private static final String TAG = "EventReporter";

    public static void report(String name, JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> objects = new HashMap<>();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, String.valueOf(params.opt(key)));
            objects.put(key, params.opt(key));
        }
        Log.d(TAG, "report " + name + " " + params);
        EmbedSDK.reportCustomEvent(EmbedSDK.appContext, name, map);
        MobclickAgent.onEventObject(EmbedSDK.appContext, name, objects);
    }
}
