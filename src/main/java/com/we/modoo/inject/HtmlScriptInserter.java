/*
 * Splices a script into an HTML page: insert walks the matches of one tag in page order, skips
 * those whose start lies in a comment range, and writes the page with the script added at the
 * first match left; false means no such match and out untouched.
 */
package com.we.modoo.inject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts a script next to the first given tag of a page that lies outside its comments.
 */
public class HtmlScriptInserter {
    /**
     * The optional group lets the tag carry attributes while not matching longer names such as
     * <header>.
     */
    public static final Pattern HEAD_START = Pattern.compile("<head(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern HEAD_END = Pattern.compile("</head>", Pattern.CASE_INSENSITIVE);
    public static final Pattern BODY_START = Pattern.compile("<body(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern BODY_END = Pattern.compile("</body>", Pattern.CASE_INSENSITIVE);
    public static final Pattern HTML_START = Pattern.compile("<html(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern HTML_END = Pattern.compile("</html>", Pattern.CASE_INSENSITIVE);
    public static final Pattern DOCTYPE = Pattern.compile("<!DOCTYPE[^>]*>", Pattern.CASE_INSENSITIVE);

    public static boolean insertAfter(String html, StringBuilder out, Pattern tag, String js, int[][] commentRanges) {
        return insert(html, out, tag, js, commentRanges, true);
    }

    public static boolean insertBefore(String html, StringBuilder out, Pattern tag, String js, int[][] commentRanges) {
        return insert(html, out, tag, js, commentRanges, false);
    }

    private static boolean insert(String html, StringBuilder out, Pattern tag, String js, int[][] commentRanges, boolean after) {
        Matcher matcher = tag.matcher(html);
        while (matcher.find()) {
            boolean inComment = false;
            for (int[] range : commentRanges) {
                // Ranges are inclusive at both ends and only the match start is tested; e.g. a
                // match starting at 10 with range {4, 10} counts as commented.
                inComment |= matcher.start() >= range[0] && matcher.start() <= range[1];
            }
            if (!inComment) {
                int at = after ? matcher.end() : matcher.start();
                // Appends the whole page, with js at offset at, to whatever out already holds.
                out.append(html, 0, at).append(js).append(html, at, html.length());
                return true;
            }
        }
        return false;
    }
}
