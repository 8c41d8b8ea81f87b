/*
 * Abstract base for native adapters that render their ad into a view. It adds four view getters,
 * one for each combination of an optional context and an optional layout.
 */
package com.we.modoo.adapter;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.model.ILineItem;

/**
 * Native line item adapter that renders its ad into a view.
 */
public abstract class NativeAdViewAdapter extends NativeAdapter {

    public NativeAdViewAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public abstract View innerGetAdView();

    public abstract View innerGetAdView(NativeAdLayout layout);

    public abstract View innerGetAdView(Context context);

    /**
     * Each overload leaves it to the subclass to decide what to use when the context or layout
     * argument is absent.
     */
    public abstract View innerGetAdView(Context context, NativeAdLayout layout);
}
