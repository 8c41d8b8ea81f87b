/*
 * Stand-in for the TorneRel ad SDK's header bidding result listener.
 */
package com.tornerel.ads.core.api.listener;

public interface HeaderBiddingListener {
    void onBidSuccess(HeaderBiddingResponse response);

    void onBidFailed(AdError error);
}
