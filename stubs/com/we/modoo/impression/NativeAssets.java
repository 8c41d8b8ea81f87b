/*
 * Stand-in for the ad exchange's bid-request native assets.
 */
package com.we.modoo.impression;

import com.obtador.ads.core.AdSize;

import org.json.JSONArray;

public class NativeAssets {

    public static class Builder {
        public int layout;
        public int width;
        public int height;
        public JSONArray assets;

        public void initDefaults() {
            layout = 0;
            width = 0;
            height = 0;
        }

        public void initAssets() {
            assets = new JSONArray();
        }

        public void setLayout(int layout, AdSize adSize) {
            this.layout = layout;
            if (adSize != null) {
                width = adSize.getWidth();
                height = adSize.getHeight();
            }
        }
    }
}
