/*
 * Manages a single rewarded video placement through the TorneRel loader and forwards reward events
 * to InteractionManager. init attaches a listener to the placement's ad object and then requests
 * the first load. Each close triggers another load, so a new ad is fetched between shows. showAd
 * plays an ad only if one is already ready; otherwise it starts a load. Every call passes
 * GameAppActivity.getActivity(), so that activity must exist before any of them run.
 */
package com.alnelix.app.manager;

import android.util.Log;

import com.alnelix.app.GameAppActivity;
import com.tornerel.ads.core.api.TorneRelAdLoader;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.ILineItem;

public class RewardAdManager {
    private static final String TAG = RewardAdManager.class.getName();
    private static volatile boolean adCached = false;
    private static volatile boolean adLoading = false;
    private static final String REWARD_PLACEMENT_ID = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";

    public static void init() {
        initAd();
        loadAd();
    }

    /**
     * The listener is the only code here that reacts to ad events. Shown, rewarded and
     * reward-failed events go to InteractionManager; the rest are only logged.
     */
    private static void initAd() {
        RewardedVideoAd rewardAd = TorneRelAdLoader.getRewardedVideo(GameAppActivity.getActivity(), REWARD_PLACEMENT_ID);
        rewardAd.setADListener(new RewardedVideoAdListener() {
                                   @Override
                                   public void onAdLoaded(ILineItem lineItem) {
                                       Log.d(TAG, "onAdLoaded: " + lineItem.getName());
                                   }

                                   @Override
                                   public void onAdFailedToLoad(AdError adError) {
                                       Log.e(TAG, "onAdFailedToLoad: " + adError);
                                   }

                                   @Override
                                   public void onVideoStarted(ILineItem lineItem) {
                                       Log.d(TAG, "onVideoStarted: " + lineItem.getName());

                                   }

                                   @Override
                                   public void onVideoCompleted(ILineItem lineItem) {
                                       Log.d(TAG, "onVideoCompleted: " + lineItem.getName());
                                   }

                                   @Override
                                   public void onRewarded(ILineItem lineItem, RewardedVideoAd.RewardItem rewardItem) {
                                       Log.d(TAG, "onRewarded: " + lineItem.getName() + ", rewardItem: " + rewardItem);
                                       InteractionManager.onVideoAdRewarded();

                                   }


                                   @Override
                                   public void onAdShown(ILineItem lineItem) {
                                       Log.d(TAG, "onAdShown: " + lineItem.getName());
                                       InteractionManager.onVideoAdShow();
                                   }

                                   @Override
                                   public void onAdClicked(ILineItem lineItem) {
                                       Log.d(TAG, "onAdClicked: " + lineItem.getName());
                                   }

                                   @Override
                                   public void onAdClosed(ILineItem lineItem) {
                                       Log.d(TAG, "onAdClosed: " + lineItem.getName());
                                       // Reloading on close prepares an ad for the next showAd
                                       // call. Failed loads are logged but not retried here.
                                       loadAd();
                                   }

                                   @Override
                                   public void onRewardFailed(ILineItem lineItem   ) {
                                       Log.e(TAG, "onRewardFailed: " + lineItem.getName());
                                       InteractionManager.onVideoAdRewardFailed();

                                   }

                               }
        );
    }

    public static boolean isAdReady() {
        return TorneRelAdLoader.isRewardedVideoReady(REWARD_PLACEMENT_ID);
    }


    /**
     * Returns early while a load is running or an ad is ready, so repeated calls from showAd and
     * onAdClosed do not stack load requests.
     */
    private static void loadAd() {
        RewardedVideoAd rewardAd = TorneRelAdLoader.getRewardedVideo(GameAppActivity.getActivity(), REWARD_PLACEMENT_ID);
        if (rewardAd.isLoading()) return;
        if (rewardAd.isReady()) return;
        TorneRelAdLoader.loadRewardedVideo(GameAppActivity.getActivity(), REWARD_PLACEMENT_ID);
    }

    /**
     * When no ad is ready this asks for one and returns silently; InteractionManager gets no
     * callback. Callers should check isAdReady() first if they need a result.
     */
    public static void showAd(String placementName) {
        Log.d(TAG, "showAd start.");
        if (!TorneRelAdLoader.isRewardedVideoReady(REWARD_PLACEMENT_ID)) {
            Log.d(TAG, "ad is not ready!");
            loadAd();
            return;
        }
        // placementName is passed to the SDK with the call, but the ad unit is always
        // REWARD_PLACEMENT_ID.
        TorneRelAdLoader.showRewardedVideo(GameAppActivity.getActivity(), REWARD_PLACEMENT_ID, placementName);

        Log.d(TAG, "show ready ad.");
    }
}
