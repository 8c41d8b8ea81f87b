/*
 * Builds rewarded video adapters for line items and relays their playback and reward events to the
 * app's listener. createAdapter returns an AdapterConfig holding either a configured adapter or an
 * error, after checking the ad type and frequency limits. setMediatorListener stores this object
 * on a CacheFirstMediator, and events then come back through the RewardedVideoListener callbacks
 * keyed by line item. Each callback posts its work through runOnUiThread and forwards to the older
 * listener if one is set, otherwise to the newer listener with the line item looked up by key.
 */
package com.we.modoo.ad;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomRewardedVideo;
import com.we.modoo.adapter.AdCore;
import com.we.modoo.config.LineItemConfig;
import com.we.modoo.factory.AdapterFactory;
import com.we.modoo.frequency.FrequencyController;
import com.we.modoo.listener.RewardedVideoListener;
import com.we.modoo.mediator.MediatorListener.AdapterConfig;
import com.we.modoo.mediator.CacheFirstMediator;
import com.we.modoo.mediator.Mediator;

public class RewardedVideoAdapter extends BaseAdLoader<com.we.modoo.adapter.RewardedVideoAdapter>
        implements RewardedVideoListener {

    public RewardedVideoAdapter(Context context) {
        super(context);
    }

    /**
     * 将自身设置为 Mediator 的监听
     */
    @Override
    public void setMediatorListener(Mediator<com.we.modoo.adapter.RewardedVideoAdapter> mediator){
        // The mediator must be a CacheFirstMediator; any other Mediator type makes this cast throw
        // ClassCastException.
        CacheFirstMediator cacheFirstMediator = (CacheFirstMediator) mediator;
        cacheFirstMediator.adapter = this;
    }

    @NonNull
    @Override
    public AdapterConfig createAdapter(LineItemConfig lineItem) {
        // Exactly one of error or adapter ends up set, so callers can test error to know whether
        // the line item is usable.
        AdapterConfig adapterConfig = new AdapterConfig();
        // Checks run in a fixed order: ad type, then impression cap, then pacing, and only then is
        // an adapter created, so a capped or paced line item never builds one.
        if (lineItem.adType == AdType.RewardedVideo) {
            if (FrequencyController.getInstance().isOverImpCap(lineItem)) {
                //capping
                adapterConfig.error = AdError.OVER_IMP_CAP().appendError(lineItem.impCap.toString());
            } else if (FrequencyController.getInstance().isInImpPace(lineItem)) {
                //pacing
                adapterConfig.error = AdError.IN_IMP_PACE().appendError(lineItem.impPace.toString());
            } else {
                AdCore adapter = AdapterFactory.create(mContext, lineItem);
                // The instanceof test is false for null, so both a failed creation and a wrong
                // adapter kind fall to the error branch.
                if (adapter instanceof CustomRewardedVideo) {
                    adapterConfig.adapter = adapter;
                    CustomRewardedVideo customAdapter = (CustomRewardedVideo) adapter;
                    // Network and ad configs are handed over before the config is returned, so the
                    // adapter has them when the mediator first uses it.
                    customAdapter.setNetworkConfigs(mNetworkConfigs);
                    customAdapter.setAdConfig(mAdConfig);
                } else {
                    // For a network class named X, a null adapter gives "LineItem[X] Create
                    // Adapter Failed" and an adapter of another kind gives "LineItem[X] Is Not
                    // RewardedVideo".
                    adapterConfig.error = AdError.INVALID_REQUEST().appendError("LineItem[" + lineItem.networkClassName + "]"
                            + (adapter != null ? " Is Not RewardedVideo" : " Create Adapter Failed"));
                }
            }
        } else {
            adapterConfig.error = AdError.INVALID_REQUEST().appendError("LineItem AdType[" + lineItem.adType.getName() + "] Can't Be Used In RewardedVideo");
        }
        return adapterConfig;
    }

    @Override
    public AdType getAdType() {
        return AdType.RewardedVideo;
    }

    /**
     * {@link RewardedVideoListener} 的实现，
     * 使用 lineItemKey 来关联各个事件
     */

    /**
     * @param lineItemKey 用来在这里识别不同 LineItem 的字符串
     */
    @Override
    public void onVideoStarted3(final String lineItemKey) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The older listener wins when both are set; the newer listener is called only
                    // if the older one is null, and it also gets the line item found by key.
                    if (mAdListener != null) {
                        ((RewardedVideoAdListener)mAdListener).onVideoStarted();
                    } else if (mNewAdListener != null){
                        ((com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener)mNewAdListener)
                                .onVideoStarted(mAdUnit.findLineItem(lineItemKey));
                    }
                } catch (Exception | Error ignore) {
                    // Failures from the listener, including a bad cast, are printed and swallowed
                    // so they do not leave the posted task.
                    ignore.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onVideoCompleted3(String lineItemKey) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdListener != null) {
                        ((RewardedVideoAdListener)mAdListener).onVideoCompleted();
                    } else if (mNewAdListener != null) {
                        ((com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener)mNewAdListener)
                                .onVideoCompleted(mAdUnit.findLineItem(lineItemKey));
                    }
                } catch (Exception | Error ignore) {
                    ignore.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRewarded3(String lineItemKey, final RewardedVideoAd.RewardItem reward) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    RewardedVideoAd.RewardItem rewardItem;
                    // When the unit sets rewardApplyAllNetworks, its own reward item replaces
                    // whatever the network reported, so every network pays the same reward.
                    if (mAdUnit.rewardApplyAllNetworks) {
                        rewardItem = mAdUnit.rewardItem;
                    } else {
                        rewardItem = reward;
                    }
                    // A null reward is logged as an empty string and still passed to the listener
                    // as null.
                    LogUtil.d(TAG, "onRewarded: " + (rewardItem != null ? rewardItem.toString() : ""));
                    if (mAdListener != null) {
                        ((RewardedVideoAdListener)mAdListener).onRewarded(rewardItem);
                    } else if (mNewAdListener != null) {
                        ((com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener)mNewAdListener)
                                .onRewarded(mAdUnit.findLineItem(lineItemKey), rewardItem);
                    }
                } catch (Exception | Error ignore) {
                    ignore.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRewardFailed3(String lineItemKey) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdListener != null) {
                        ((RewardedVideoAdListener)mAdListener).onRewardFailed();
                    } else if (mNewAdListener != null) {
                        ((com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener)mNewAdListener)
                                .onRewardFailed(mAdUnit.findLineItem(lineItemKey));
                    }
                } catch (Exception | Error ignore) {
                    ignore.printStackTrace();
                }
            }
        });
    }

}
