/*
 * Small string and logging helpers: the log methods build a StringBuilder from a label, append the
 * value and send it to Log.d under the given tag, and buildApiUrl joins a stored base with a path.
 */
package com.we.modoo.util;

import android.text.TextUtils;

import com.prirato.base.PriraTo;
import com.we.modoo.storage.SpStorage;

/**
 * String helpers.
 */
public class StringHelper {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder prefixBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /** Logs the label with the value appended, under the tag. */
    public static void logBuilder(StringBuilder label, String value, String tag) {
        // Mutates the passed builder, so a builder reused through logMessage keeps the earlier
        // value in its text.
        android.util.Log.d(tag, label.append(value).toString());
    }

    public static void logString(String label, String value, String tag) {
        logBuilder(prefixBuilder(label), value, tag);
    }

    public static void logBoolean(String label, boolean value, String tag) {
        // String.valueOf gives "true" or "false", so logBoolean("ready: ", true, tag) logs "ready:
        // true".
        logBuilder(prefixBuilder(label), String.valueOf(value), tag);
    }

    public static void logInt(String label, int value, String tag) {
        logBuilder(prefixBuilder(label), String.valueOf(value), tag);
    }

    public static StringBuilder newMessage(String prefix) {
        return prefixBuilder(prefix);
    }

    public static void logMessage(StringBuilder label, String value, String tag) {
        logBuilder(label, value, tag);
    }

    public static void logConcat(String label, String value, String tag) {
        logString(label, value, tag);
    }

    /** The account API base from the stored ROX config (api_url, kept under the config_url key) plus the path; null before the config arrived. */
    public static String buildApiUrl(String path) {
        String base = SpStorage.getInstance().getString(PriraTo.getContext(), "rich_ox_config_path", "rich_ox_config_config_url");
        // TextUtils.isEmpty treats both a missing (null) and an empty stored base as absent; the
        // path is appended with no separator added.
        return TextUtils.isEmpty(base) ? null : base + path;
    }

    public static String append(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * Leaves a trailing separator: join(join("", "a", ","), "b", ",") gives "a,b,".
     */
    public static String join(String joined, String item, String separator) {
        return joined + item + separator;
    }
}
