/*
 * Stand-in for the ad exchange's bid-request impression.
 */
package com.we.modoo.impression;

public class Impression {
    public final String tagId;
    public final float bidFloor;
    public final NativeAssets.Builder nativeAssets;
    public final Banner.Builder banner;

    public Impression(Builder builder) {
        tagId = builder.tagId;
        bidFloor = builder.bidFloor;
        nativeAssets = builder.nativeAssets;
        banner = builder.banner;
    }

    public static class Builder {
        public String tagId;
        public float bidFloor;
        public NativeAssets.Builder nativeAssets;
        public Banner.Builder banner;

        public void nativeAssets(NativeAssets.Builder nativeAssets) {
            this.nativeAssets = nativeAssets;
        }

        public void banner(Banner.Builder banner) {
            this.banner = banner;
        }
    }
}
