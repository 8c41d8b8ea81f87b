/*
 * Stand-in for the ad exchange's bid-request device.
 */
package com.we.modoo.device;

public class Device {

    public static class Builder {
        public int deviceType;
        public int width;
        public int height;
        public int dpi;
        public int connectionType;
        public int orientation;
        public String ifa;
        public String userAgent;
        public String oaid;
        public String androidId;
        public String imei;
        public String mac;
        public String language;
    }
}
