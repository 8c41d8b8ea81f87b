/*
 * Turns ad and app events into EventSender calls, building a string-to-string parameter map that
 * holds only non-empty inputs. The two static duration reports depend on a start marker in shared
 * preferences. They send only when the marker exists and the duration is under the threshold from
 * EmbedConfig, then delete the marker, so each recorded start yields at most one event. The
 * instance report methods, reached through the lazily created singleton, drop everything while
 * EmbedConfig.debugMode is set. Firebase user properties are set by reflection, so the library is
 * not needed at compile time.
 */
package com.we.modoo.ads2;

import android.content.Context;
import android.text.TextUtils;

import com.we.modoo.support.OutlineSupport;
import com.we.modoo.utils.EmbedUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * tracking  all events here
 */
public class EmbedTracker {


    /**
     * Created on the first init or getInstance call; both take the class lock, so only one
     * instance is made.
     */
    public static EmbedTracker instance;

    public static void init() {
        synchronized (EmbedTracker.class) {
            if (instance == null) {
                instance = new EmbedTracker();
            }
        }
    }

    public static EmbedTracker getInstance() {
        synchronized (EmbedTracker.class) {
            // init re-enters the same lock, which Java monitors allow, so calling it from here
            // cannot deadlock.
            if (instance == null) {
                init();
            }
        }
        return instance;
    }

    /**
     * Reports the ad show duration when it is below the bounce rate threshold.
     */
    public static void reportAdShowDuration(Context context, long duration) {

        if (context == null) {
            return;
        }
        EmbedUtils.logInfo("call interruptTimer()");
        // Only the presence of the marker is checked; its stored value is not read, so the caller
        // supplies the duration. Once past this check the marker is removed at the end whether or
        // not an event went out, so a later call with no fresh start returns here.
        boolean isStarted = EmbedUtils.containsPref("last_start_time_br");
        if(!isStarted) {
            return;
        }

        EmbedUtils.logInfo("ads show duration is " + duration);

        HashMap<String, String> bundle = new HashMap<>();

        // The duration must use the threshold's unit: with the default 180, a duration of 120 is
        // sent and 200 is not.
        if(duration < EmbedConfig.getBounceRateThreshold()) {
            bundle.put("value", String.valueOf(duration));

            Map<String, String> prefs = EmbedUtils.getAllPrefs();
            for(String key: prefs.keySet()) {
                if(key.startsWith("ad_br_")) {
                    // "ad_br_" is six characters, so substring(6) strips it: a pref ad_br_pid
                    // becomes key pid. These puts come after value, so a pref named ad_br_value
                    // would replace it.
                    bundle.put(key.substring(6), prefs.get(key));
                    EmbedUtils.logInfo(key.substring(6) + " = " + prefs.get(key));
                }
            }
            EmbedUtils.logInfo("value = " + duration);

            EventSender.sendEvent(context, "c_ad_show_duration", bundle);
        }

        //reset the Preference record value
        EmbedUtils.removePref("last_start_time_br");
    }

    /**
     * Mirrors reportAdShowDuration for the early click: marker last_start_time_ec, prefs prefixed
     * ad_ec_, event c_ad_early_click, threshold from getEarlyClickThreshold.
     */
    public static void reportEarlyClickDuration(Context context, long duration) {

        if (context == null) {
            return;
        }
        EmbedUtils.logInfo("call interruptECTimer()");
        boolean isStarted = EmbedUtils.containsPref("last_start_time_ec");
        if(!isStarted) {
            return;
        }

        EmbedUtils.logInfo("ads early click duration is " + duration);

        HashMap<String, String> bundle = new HashMap<>();

        if(duration < EmbedConfig.getEarlyClickThreshold()) {
            bundle.put("value", String.valueOf(duration));

            Map<String, String> prefs = EmbedUtils.getAllPrefs();
            for(String key: prefs.keySet()) {
                if(key.startsWith("ad_ec_")) {
                    bundle.put(key.substring(6), prefs.get(key));
                    EmbedUtils.logInfo(key.substring(6) + " = " + prefs.get(key));
                }
            }
            EmbedUtils.logInfo("value = " + duration);

            EventSender.sendEvent(context, "c_ad_early_click", bundle);
        }

        //reset the Preference record value
        EmbedUtils.removePref("last_start_time_ec");
    }

    /**
     * Mutates the caller's map in place, so the map must not be null. A null or empty argument
     * leaves any existing entry for that key untouched.
     */
    public final void putPurchaseParams(Map<String, String> params, String itemId, String value, String target)
    {
        if (!TextUtils.isEmpty(itemId)) {
            params.put("item_id", itemId);
        }
        if (!TextUtils.isEmpty(value)) {
            params.put("value", value);
        }
        if (!TextUtils.isEmpty(target)) {
            params.put("target", target);
        }
    }

    /**
     * Sends w_ad_show with only the non-empty fields. sdkName and type go through EmbedUtils
     * formatters first; the rest are stored as given.
     */
    public void reportAdShow(Context context, String ecpm, String sdkName, String pid, String type, String source,
            String itemId)
    {
        if(EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
            return ;
        }
        HashMap<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(ecpm)) {
            params.put("ecpm", ecpm);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            params.put("sdk_name", EmbedUtils.formatSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(pid)) {
            params.put("pid", pid);
        }
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", EmbedUtils.formatType(type));
        }
        if (!TextUtils.isEmpty(itemId)) {
            params.put("item_id", itemId);
        }

        EventSender.sendEvent(context, "w_ad_show", params);
    }

    /**
     * Uses the same w_ad_show event name as reportAdShow and adds creative fields such as
     * advertiser and click URL, so receivers see both calls under one event name.
     */
    public void reportAdShowDetail(Context context, String ecpm, String sdkName, String pid, String type, String source,
            String itemId, String adInfo, String advertiser, String adPkgName, String adIsApp, String adType,
            String adClickUrl)
    {
        if(EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
            return ;
        }
        HashMap<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            params.put("sdk_name", EmbedUtils.formatSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(pid)) {
            params.put("pid", pid);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", EmbedUtils.formatType(type));
        }
        if (!TextUtils.isEmpty(ecpm)) {
            params.put("ecpm", ecpm);
        }
        if (!TextUtils.isEmpty(itemId)) {
            params.put("item_id", itemId);
        }
        if (!TextUtils.isEmpty(adInfo)) {
            params.put("ad_info", adInfo);
        }
        if (!TextUtils.isEmpty(advertiser)) {
            params.put("advertiser", advertiser);
        }
        if (!TextUtils.isEmpty(adPkgName)) {
            params.put("ad_pkg_name", adPkgName);
        }
        if (!TextUtils.isEmpty(adIsApp)) {
            params.put("ad_is_app", adIsApp);
        }
        if (!TextUtils.isEmpty(adType)) {
            params.put("ad_type", adType);
        }
        if (!TextUtils.isEmpty(adClickUrl)) {
            params.put("ad_click_url", adClickUrl);
        }

        EventSender.sendEvent(context, "w_ad_show", params);
    }

    public void reportEvent(Context context, String eventName, Map<String, String> params)
    {
        if(EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
            return ;
        }
        // A null or empty name is dropped silently; params are passed on unchecked and may be
        // null.
        if (TextUtils.isEmpty(eventName)) {
            return ;
        }

        EventSender.sendEvent(context, eventName, params);
    }

    public void reportFirstInstall(Context context) {

        if(EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
            return ;
        }

        // This event carries null params. The first_install flag is written only after sending,
        // and not at all in debug mode.
        EventSender.sendEvent(context, "w_first_install", null);
        EmbedUtils.putPref("first_install", Boolean.TRUE);
    }

    /**
     * set a Firebase Analytics user property through reflection
     *
     * @param key property name
     * @param value property value
     */
    public void setFirebaseProperty(Context context, String key, String value) {
        // Off unless fireBaseEnabled is set.
        if (!EmbedConfig.fireBaseEnabled) {
            return ;
        }

        EmbedUtils.logDebug("EmbedImpl setFireBaseProperty Analytics: key= " + key +", value= " + value);

        String errorStr = null;
        // FirebaseAnalytics.getInstance(Context) is static, hence the null receiver;
        // setUserProperty is then invoked on the object it returns.
        try {
            Class<?> clazz = Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
            Object analytics = clazz.getMethod("getInstance", Context.class).invoke(null, context);

            clazz.getMethod("setUserProperty", String.class, String.class).invoke(analytics, key, value);
        } catch(Exception exception) {
            errorStr = String.valueOf(exception);
        } catch(Error error) {
            // Error is caught as well as Exception, so linkage failures from a missing or
            // mismatched Firebase library are logged instead of reaching the caller.
            errorStr = String.valueOf(error);
        }
        // errorStr stays null on success, so nothing is logged in that case.
        if (!TextUtils.isEmpty(errorStr)) {
            OutlineSupport.logError("EmbedImpl setFireBaseProperty error : ", errorStr);
        }
    }

}
