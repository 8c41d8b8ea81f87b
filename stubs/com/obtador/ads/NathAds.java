/*
 * Stand-in for the Nath ad SDK's entry: holds the app id and test mode it is given.
 */
package com.obtador.ads;

public class NathAds {
    public static String appId;
    public static boolean testMode;

    public static String getAppId() {
        return appId;
    }

    public static boolean getTestMode() {
        return testMode;
    }
}
