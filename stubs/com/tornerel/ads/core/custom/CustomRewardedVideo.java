/*
 * Stand-in for the TorneRel ad SDK's base of a rewarded video network adapter.
 */
package com.tornerel.ads.core.custom;

import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.we.modoo.adapter.RewardedVideoAdapter;

public abstract class CustomRewardedVideo extends RewardedVideoAdapter {
    public CustomRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}
