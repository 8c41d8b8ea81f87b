package com.we.modoo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.Network;

import java.util.HashMap;
import java.util.Map;

import we.studio.embed.EmbedSDK;

/**
 * Logging and the one preference store of the Embed SDK. com.we.modoo.utils.EmbedUtils and
 * com.we.modoo.embed.EmbedUtils extend this class, so every name reaches the same store.
 * The store needs EmbedSDK.appContext, which EmbedSDK.init sets.
 */
public class EmbedUtils {

    private static final String TAG = "Embed";

    private static SharedPreferences prefs() {
        return EmbedSDK.appContext.getSharedPreferences("we.studio.embed", Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static boolean hasFlag(String key) {
        return contains(key);
    }

    public static boolean containsPref(String key) {
        return contains(key);
    }

    public static boolean hasPreference(String key) {
        return contains(key);
    }

    /** Stores Long, Integer and Boolean values as such, anything else as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void putPref(String key, Object value) {
        put(key, value);
    }

    public static void putPreference(String key, String value) {
        put(key, value);
    }

    /** Returns the stored value in the type it was stored with, or def when the key is absent. */
    public static Object get(String key, Object def) {
        Object value = prefs().getAll().get(key);
        return value != null ? value : def;
    }

    public static Object getPreference(String key, Object def) {
        return get(key, def);
    }

    public static Map<String, String> getAllPrefs() {
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            all.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return all;
    }

    public static void removePref(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Network id as text, e.g. "1", to the network's name; an unknown id stays as given. */
    public static String getNetworkName(String networkId) {
        Network network = Network.fromId(Integer.parseInt(networkId));
        return network != null ? network.getNetworkName() : networkId;
    }

    public static String formatSdkName(String networkId) {
        return getNetworkName(networkId);
    }

    /** Ad type number as text to the type's name. */
    public static String getAdTypeName(String type) {
        return AdType.from(Integer.parseInt(type)).getName();
    }

    public static String formatType(String type) {
        return getAdTypeName(type);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void trace(String msg) {
        Log.d(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
