package com.we.modoo.strings;

/**
 * StringBuilder helpers for log lines.
 */
public class StringHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the parts in order, e.g. joinBuilder("a: ", key, " = "). */
    public static StringBuilder joinBuilder(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
