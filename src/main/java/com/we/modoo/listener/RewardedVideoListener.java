package com.we.modoo.listener;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;

/**
 * Rewarded video events of one line item, keyed by its mediation id.
 */
public interface RewardedVideoListener {
    void onVideoStarted3(String lineItemKey);

    void onVideoCompleted3(String lineItemKey);

    void onRewarded3(String lineItemKey, RewardedVideoAd.RewardItem reward);

    void onRewardFailed3(String lineItemKey);
}
