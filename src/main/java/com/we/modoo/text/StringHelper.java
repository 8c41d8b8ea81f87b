package com.we.modoo.text;

import java.util.HashMap;
import java.util.Map;

/**
 * String, builder and map helpers.
 */
public class StringHelper {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder concat(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    // Map of the given keys and values: key1, value1, key2, value2, ...
    public static Map<String, String> hashMapOf(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static Map<String, String> singletonHashMap(String key, String value) {
        return hashMapOf(key, value);
    }

    /** Appends value, quote and the closing char, and returns the text. */
    public static String appendClosing(StringBuilder builder, String value, char quote, char closing) {
        return builder.append(value).append(quote).append(closing).toString();
    }

    /** Appends value, quote and the next label. */
    public static void appendDouble(StringBuilder builder, double value, char quote, String nextLabel) {
        builder.append(value).append(quote).append(nextLabel);
    }

    public static String appendChar(String text, char c) {
        return text + c;
    }
}
