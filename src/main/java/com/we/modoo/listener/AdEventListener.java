package com.we.modoo.listener;

import com.tornerel.ads.core.api.listener.AdError;

/**
 * Ad events of one line item, keyed by its mediation id.
 */
public interface AdEventListener {
    void onAdLoaded(String lineItemId);

    void onAdFailedToLoad(String lineItemId, AdError error);

    void onAdShown(String lineItemId);

    void onAdClicked(String lineItemId);

    void onAdClosed(String lineItemId);
}
