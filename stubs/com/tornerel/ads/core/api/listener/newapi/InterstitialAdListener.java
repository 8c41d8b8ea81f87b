/*
 * Stand-in for the TorneRel ad SDK's interstitial listener.
 */
package com.tornerel.ads.core.api.listener.newapi;

import com.tornerel.ads.core.api.model.ILineItem;

public interface InterstitialAdListener extends AdListener {
    void onVideoStarted(ILineItem lineItem);

    void onVideoCompleted(ILineItem lineItem);
}
