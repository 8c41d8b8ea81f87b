/*
 * Stand-in for the TorneRel ad SDK's base of a native network adapter.
 */
package com.tornerel.ads.core.custom;

import android.content.Context;

import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.model.ILineItem;
import com.we.modoo.adapter.NativeAdViewAdapter;

public abstract class CustomNative extends NativeAdViewAdapter {
    public NativeAdLayout nativeAdLayout;
    public INativeAdLayoutPolicy nativeAdLayoutPolicy;
    public MultiStyleNativeAdLayout multiStyleAdLayout;

    public CustomNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public void setNativeAdLayout(NativeAdLayout layout) {
        nativeAdLayout = layout;
    }

    public void setNativeAdLayout(INativeAdLayoutPolicy policy) {
        nativeAdLayoutPolicy = policy;
    }

    public void setNativeAdLayout(MultiStyleNativeAdLayout layout) {
        multiStyleAdLayout = layout;
    }
}
