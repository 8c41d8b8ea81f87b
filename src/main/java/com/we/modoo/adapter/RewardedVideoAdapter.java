package com.we.modoo.adapter;

import android.app.Activity;
import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

/**
 * Line item adapter of a rewarded video network.
 */
public abstract class RewardedVideoAdapter extends BaseAdapter {

    public RewardedVideoAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public AdContentInfo innerGetRewardedVideoData() {
        return null;
    }

    /**
     * Shows the loaded video for the scene; the network reports the show and reward events.
     */
    public void innerShow(Activity activity, String sceneId) {
        setSceneId(sceneId);
        setCallShow();
        show(activity);
    }

    public abstract void show(Activity activity);
}
