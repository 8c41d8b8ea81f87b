/*
 * Stand-in for a rewarded video ad network: loads one placeholder ad for its line item and, on
 * show, reports shown, video started, completed, rewarded (the ad unit's reward) and closed
 * through the adapter's relays.
 */
package com.tornerel.ads.mediation.placeholder;

import android.app.Activity;
import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.CustomRewardedVideo;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.we.modoo.listener.RewardedVideoListener;

public class PlaceholderRewardedVideoAdapter extends CustomRewardedVideo {

    public PlaceholderRewardedVideoAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    public void loadAd() {
        LogUtil.d(TAG, "placeholder ad loaded for " + mLineItem.getNetworkAdUnitId());
        getListener().onAdLoaded();
    }

    @Override
    public void show(Activity activity) {
        LogUtil.d(TAG, "show placeholder ad, scene: " + getSceneId());
        setShow();
        setConsumed();
        getListener().onAdShown();
        String key = mLineItem.mediationId;
        RewardedVideoListener relay = (RewardedVideoListener) mInnerAdListener;
        relay.onVideoStarted3(key);
        relay.onVideoCompleted3(key);
        relay.onRewarded3(key, mLineItem.adUnitConfig.rewardItem);
        getListener().onAdClosed();
    }

    @Override
    public void destroy() {
    }
}
