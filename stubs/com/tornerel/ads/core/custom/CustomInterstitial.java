/*
 * Stand-in for the TorneRel ad SDK's base of a interstitial network adapter.
 */
package com.tornerel.ads.core.custom;

import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.we.modoo.adapter.InterstitialAdapter;

public abstract class CustomInterstitial extends InterstitialAdapter {
    public CustomInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}
