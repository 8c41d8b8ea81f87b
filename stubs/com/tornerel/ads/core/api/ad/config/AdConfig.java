/*
 * Stand-in for the TorneRel ad SDK's per-loader ad settings: muted and the express ad size.
 */
package com.tornerel.ads.core.api.ad.config;

public class AdConfig {
    private boolean mMuted;
    private AdSize mExpressAdSize;

    public boolean isMuted() {
        return mMuted;
    }

    public void setMuted(boolean muted) {
        mMuted = muted;
    }

    public AdSize getExpressAdSize() {
        return mExpressAdSize;
    }

    public void setExpressAdSize(AdSize size) {
        mExpressAdSize = size;
    }
}
