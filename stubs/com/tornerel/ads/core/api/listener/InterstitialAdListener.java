/*
 * Stand-in for the TorneRel ad SDK's old-style interstitial listener.
 */
package com.tornerel.ads.core.api.listener;

public interface InterstitialAdListener extends AdListener {
    void onVideoStarted();

    void onVideoCompleted();
}
