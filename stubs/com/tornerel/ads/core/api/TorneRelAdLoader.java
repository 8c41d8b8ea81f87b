/*
 * Stand-in for the TorneRel ad SDK's static loader API: one RewardedVideoAd per placement id.
 */
package com.tornerel.ads.core.api;

import android.app.Activity;
import android.content.Context;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

public class TorneRelAdLoader {
    private static final Map<String, RewardedVideoAd> sRewardedVideos = new HashMap<>();

    public static synchronized RewardedVideoAd getRewardedVideo(Context context, String adUnitId) {
        RewardedVideoAd ad = sRewardedVideos.get(adUnitId);
        if (ad == null) {
            ad = new RewardedVideoAd(context, adUnitId);
            sRewardedVideos.put(adUnitId, ad);
        }
        return ad;
    }

    public static synchronized boolean isRewardedVideoReady(String adUnitId) {
        RewardedVideoAd ad = sRewardedVideos.get(adUnitId);
        return ad != null && ad.isReady();
    }

    public static void loadRewardedVideo(Context context, String adUnitId) {
        getRewardedVideo(context, adUnitId).loadAd();
    }

    public static void showRewardedVideo(Activity activity, String adUnitId, String sceneId) {
        getRewardedVideo(activity, adUnitId).show(activity, sceneId);
    }
}
