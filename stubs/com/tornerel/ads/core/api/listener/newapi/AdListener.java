/*
 * Stand-in for the TorneRel ad SDK's ad listener, told which line item each event is for.
 */
package com.tornerel.ads.core.api.listener.newapi;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;

public interface AdListener {
    void onAdLoaded(ILineItem lineItem);

    void onAdFailedToLoad(AdError error);

    void onAdShown(ILineItem lineItem);

    void onAdClicked(ILineItem lineItem);

    void onAdClosed(ILineItem lineItem);
}
