/*
 * Reads string values from Firebase Remote Config by reflection, calling the static getInstance
 * and then getString with a key, so the library is not needed at compile time. The two threshold
 * readers return the remote text when it is non-empty, and otherwise the matching EmbedConfig
 * default as text. getRemoteString returns an empty string instead. Only the four reflective
 * exception types are caught and logged; anything else, such as a ClassCastException from a
 * non-string result, goes to the caller.
 */
package com.we.modoo.ads2;

import android.text.TextUtils;

import com.we.modoo.utils.EmbedUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * Reads values from Firebase Remote Config through reflection.
 */
public class RemoteConfigHelper {
    public static String fetchBounceRateThreshold(){
        String errorStr = null;
        try {
            Class<?> clazz = Class.forName("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            Object result = clazz.getMethod("getInstance").invoke(null);
            // Key g_br_threshold; a blank or missing remote value falls through to the default
            // below.
            String keyThreshold = (String) clazz.getMethod("getString", String.class).invoke(result,
                "g_br_threshold");
            if (!TextUtils.isEmpty(keyThreshold)) {
                return keyThreshold;
            }
        } catch(NoSuchMethodException exception) {
            // InvocationTargetException wraps anything thrown inside Firebase itself; all four
            // branches only record the message.
            errorStr = String.valueOf(exception);
        } catch(IllegalAccessException exception) {
            errorStr = String.valueOf(exception);
        } catch(InvocationTargetException exception) {
            errorStr = String.valueOf(exception);
        } catch(ClassNotFoundException exception) {
            errorStr = String.valueOf(exception);
        }
        if (!TextUtils.isEmpty(errorStr)) {
            EmbedUtils.logError("getBRThreshold error : " + errorStr);
        }
        // Reached both on error and on an empty reply, so with the defaults unchanged the caller
        // gets "180".
        return String.valueOf(EmbedConfig.bounceRateThresholdDefault);
    }

    public static String fetchEarlyClickThreshold(){
        String errorStr = null;
        try {
            Class<?> clazz = Class.forName("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            Object result = clazz.getMethod("getInstance").invoke(null);
            // Same as the bounce rate reader, but with key g_ec_threshold and the early click
            // default.
            String keyThreshold = (String) clazz.getMethod("getString", String.class).invoke(result,
                "g_ec_threshold");
            if (!TextUtils.isEmpty(keyThreshold)) {
                return keyThreshold;
            }
        } catch(NoSuchMethodException exception) {
            errorStr = String.valueOf(exception);
        } catch(IllegalAccessException exception) {
            errorStr = String.valueOf(exception);
        } catch(InvocationTargetException exception) {
            errorStr = String.valueOf(exception);
        } catch(ClassNotFoundException exception) {
            errorStr = String.valueOf(exception);
        }
        if (!TextUtils.isEmpty(errorStr)) {
            EmbedUtils.logError("getECThreshold error : " + errorStr);
        }
        return String.valueOf(EmbedConfig.earlyClickThresholdDefault);
    }

    /**
     * Looks up any key with no default, so "" stands for a missing value, an empty value or a
     * failure, and callers cannot tell these apart.
     */
    public static String getRemoteString(String str) {
        String errorStr = null;
        try {
            Class<?> clazz = Class.forName("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            Object result = clazz.getMethod("getInstance").invoke(null);
            String gUniqueUa = (String) clazz.getMethod("getString", String.class).invoke(result, str);
            if (!TextUtils.isEmpty(gUniqueUa)) {
                return gUniqueUa;
            }
        } catch(NoSuchMethodException exception) {
            errorStr = String.valueOf(exception);
        } catch(IllegalAccessException exception) {
            errorStr = String.valueOf(exception);
        } catch(InvocationTargetException exception) {
            errorStr = String.valueOf(exception);
        } catch(ClassNotFoundException exception) {
            errorStr = String.valueOf(exception);
        }
        if (!TextUtils.isEmpty(errorStr)) {
            EmbedUtils.logError("getReportPlatFormBoolean [" + str + "] error : " + errorStr);
        }
        return "";
    }
}
