/*
 * Only holds NetworkType, whose values are no network, wifi, and mobile with or without a
 * generation.
 */
package com.we.modoo.network;

/**
 * Network kinds.
 */
public class NetworkHelper {

    public enum NetworkType {
        NONE, MOBILE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G
    }
}
