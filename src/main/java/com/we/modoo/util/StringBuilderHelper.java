package com.we.modoo.util;

/**
 * Builder steps of the beans' toString: a value, its closing quote, then the next label.
 */
public class StringBuilderHelper {

    public static void appendWithSeparator(StringBuilder builder, String value, char quote, String nextLabel) {
        builder.append(value).append(quote).append(nextLabel);
    }

    public static void appendTriple(StringBuilder builder, int value, char quote, String nextLabel) {
        builder.append(value).append(quote).append(nextLabel);
    }
}
