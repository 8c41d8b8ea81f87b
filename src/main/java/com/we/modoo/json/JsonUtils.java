package com.we.modoo.json;

import org.json.JSONObject;

/**
 * JSON helpers.
 */
public class JsonUtils {

    /** True when both are null or both hold the same text. */
    public static boolean isSame(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().equals(b.toString());
    }
}
