/*
 * Abstract base for interstitial line item adapters. The constructor forwards to BaseAdapter, and
 * subclasses report the loaded ad's content info.
 */
package com.we.modoo.adapter;

import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

/**
 * Line item adapter of an interstitial network.
 */
public abstract class InterstitialAdapter extends BaseAdapter {

    public InterstitialAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public abstract AdContentInfo innerGetInterstitialData();
}
