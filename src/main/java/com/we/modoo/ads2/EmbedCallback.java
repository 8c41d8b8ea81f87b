package com.we.modoo.ads2;

/**
 * Base type for HTTP request result callbacks
 */
public abstract class EmbedCallback {
}
