/*
 * Stand-in for the TorneRel ad SDK's rewarded video placement: runs through the project's own
 * loader, com.we.modoo.ad.RewardedVideoAdapter, and shows its ready line item adapter.
 */
package com.tornerel.ads.core.api.ad;

import android.app.Activity;
import android.content.Context;

import com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.tornerel.ads.core.api.tracker.SimpleTrackerListener;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.we.modoo.ad.RewardedVideoAdapter;

public class RewardedVideoAd {
    private final RewardedVideoAdapter mLoader;

    public RewardedVideoAd(Context context, String adUnitId) {
        mLoader = new RewardedVideoAdapter(context);
        mLoader.setAdUnitId(adUnitId);
    }

    public void setADListener(RewardedVideoAdListener listener) {
        mLoader.setAdListener(listener);
    }

    public void loadAd() {
        mLoader.loadAd();
    }

    public boolean isLoading() {
        return mLoader.isLoading();
    }

    public boolean isReady() {
        return mLoader.isReady();
    }

    public void show(Activity activity, String sceneId) {
        com.we.modoo.adapter.RewardedVideoAdapter adapter = mLoader.getReadyAdapter();
        if (adapter == null) {
            LogUtil.e(mLoader.TAG, "show: no ad is ready");
            return;
        }
        TorneRelAdsTracker.getInstance().track(adapter.mLineItem, adapter.getAdContentInfo(), SimpleTrackerListener::onAdCallShow);
        adapter.innerShow(activity, sceneId);
    }

    public static class RewardItem {
        private final String mName;
        private final int mAmount;

        public RewardItem(String name, int amount) {
            mName = name;
            mAmount = amount;
        }

        @Override
        public String toString() {
            return "name: " + mName + ", amount: " + mAmount;
        }
    }
}
