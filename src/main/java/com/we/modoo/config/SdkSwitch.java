package com.we.modoo.config;

/**
 * Whether the anti-addiction SDK is on; a restored user turns it on.
 */
public class SdkSwitch {
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        SdkSwitch.enabled = enabled;
    }
}
