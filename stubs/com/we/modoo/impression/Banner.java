/*
 * Stand-in for the ad exchange's bid-request banner.
 */
package com.we.modoo.impression;

public class Banner {

    public static class Builder {
        public int width;
        public int height;
        public int adType;
    }
}
