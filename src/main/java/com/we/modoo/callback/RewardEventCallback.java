package com.we.modoo.callback;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;

/**
 * Reward events of one line item of a mixed full-screen unit.
 */
public interface RewardEventCallback {
    void onRewarded2(String lineItemKey, RewardedVideoAd.RewardItem rewardItem);

    void onRewardFailed2(String lineItemKey);
}
