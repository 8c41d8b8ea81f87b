package com.we.modoo.listener;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;

/**
 * Header bidding results of one line item, keyed by its mediation id.
 */
public interface InnerHeaderBiddingListener {
    void onHeaderBiddingSuccess(String mediationId, HeaderBiddingResponse response);

    void onHeaderBiddingFailed(String mediationId, AdError error);
}
