/*
 * Stand-in for the Pangle SDK's privacy controller (an ad service, not rebuilt): the app
 * subclasses it to say what the SDK may use; by default it may use nothing.
 */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    /** A location the app hands to the SDK. */
    public static class TTLocation {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    public boolean isCanUseLocation() {
        return false;
    }

    public TTLocation getTTLocation() {
        return null;
    }

    public boolean alist() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }
}
