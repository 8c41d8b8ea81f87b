package com.we.modoo.utils;

/**
 * The Embed helpers under this package's name; all members and the preference store are in
 * com.we.modoo.util.EmbedUtils.
 */
public class EmbedUtils extends com.we.modoo.util.EmbedUtils {
}
