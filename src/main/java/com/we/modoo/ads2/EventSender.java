package com.we.modoo.ads2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import we.studio.embed.EmbedSDK;

/**
 * The one sink of Embed events. It drops events on the black list, keeps only white-listed
 * ones while that list is on, stops once the event expiry has passed, adds the event
 * properties set through EmbedSDK.setEventProperty, and hands each event to the analytics
 * clients that EmbedConfig enables. The app-log client always gets it.
 */
public class EventSender {

    private static final String TAG = "EventSender";

    public static List<String> blacklist;
    public static List<String> whitelist;

    public static void setWhitelist(List<String> list) {
        whitelist = list;
    }

    public static void sendEvent(Context context, String eventName, Map<String, String> params) {
        send(context, eventName, params);
    }

    public static void send(Context context, String eventName, Map<String, String> params) {
        if (EmbedConfig.blackListEnabled && blacklist != null && blacklist.contains(eventName)) {
            Log.d(TAG, "blacklisted, not sent: " + eventName);
            return;
        }
        if (EmbedConfig.whiteListEnabled && (whitelist == null || !whitelist.contains(eventName))) {
            Log.d(TAG, "not whitelisted, not sent: " + eventName);
            return;
        }
        if (EmbedConfig.eventExpiredEnabled && isExpired()) {
            Log.d(TAG, "events expired, not sent: " + eventName);
            return;
        }
        if (context == null) {
            context = EmbedSDK.appContext;
        }
        HashMap<String, String> event = new HashMap<>();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences("we.studio.embed.event", Context.MODE_PRIVATE).getAll().entrySet()) {
            event.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (params != null) {
            event.putAll(params);
        }
        Log.d(TAG, "send " + eventName + " " + event);
        if (EmbedConfig.appsFlyerEnabled) {
            try {
                AppsFlyerLib.getInstance().logEvent(context, eventName, new HashMap<String, Object>(event));
            } catch (Exception | Error e) {
                Log.e(TAG, "AppsFlyer logEvent failed", e);
            }
        }
        if (EmbedConfig.umengEnabled) {
            MobclickAgent.onEventObject(context, eventName, new HashMap<String, Object>(event));
        }
        if (EmbedConfig.fireBaseEnabled) {
            logByReflection("com.google.firebase.analytics.FirebaseAnalytics", "getInstance", context, eventName, event);
        }
        if (EmbedConfig.facebookEnabled) {
            logByReflection("com.facebook.appevents.AppEventsLogger", "newLogger", context, eventName, event);
        }
        com.we.modoo.applog.EventReporter.report(eventName, new JSONObject(event));
    }

    /**
     * The expiry is eventExpiredDate units of expiredTimeUnit seconds after the first install;
     * 0 means none. The expiry config is pulled again once refreshConfigTimeUnit seconds passed.
     */
    static boolean isExpired() {
        long now = System.currentTimeMillis();
        if (now - EmbedConfig.lastPullTime >= EmbedConfig.refreshConfigTimeUnit * 1000L) {
            EmbedConfig.lastPullTime = now;
            EmbedConfig.pullExpiredDate();
        }
        return EmbedConfig.eventExpiredDate > 0
                && now >= EmbedConfig.firstInstallTimestamp + EmbedConfig.eventExpiredDate * EmbedConfig.expiredTimeUnit * 1000L;
    }

    /** Firebase and Facebook are optional: reached by reflection, a missing one is only logged. */
    private static void logByReflection(String className, String factory, Context context, String eventName,
            Map<String, String> event) {
        try {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : event.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            Class<?> clazz = Class.forName(className);
            Object logger = clazz.getMethod(factory, Context.class).invoke(null, context);
            clazz.getMethod("logEvent", String.class, Bundle.class).invoke(logger, eventName, bundle);
        } catch (Exception | Error e) {
            Log.e(TAG, className + " logEvent failed: " + e);
        }
    }
}
