/*
 * Abstract base for banner line item adapters. The constructor only forwards to BaseAdapter, and
 * subclasses supply the banner's view and its content info.
 */
package com.we.modoo.adapter;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

/**
 * Line item adapter of a banner network.
 */
public abstract class BannerAdapter extends BaseAdapter {

    public BannerAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    /**
     * The view the caller places on screen once the banner has loaded.
     */
    public abstract View innerGetAdView();

    public abstract AdContentInfo innerGetBannerData();
}
