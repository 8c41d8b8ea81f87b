/*
 * Stand-in for the TorneRel ad SDK's base of a native network adapter; no network here reads the
 * layouts it is given.
 */
package com.tornerel.ads.core.custom;

import android.content.Context;

import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.model.ILineItem;
import com.we.modoo.adapter.NativeAdViewAdapter;

public abstract class CustomNative extends NativeAdViewAdapter {
    public CustomNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public void setNativeAdLayout(NativeAdLayout layout) {
    }

    public void setNativeAdLayout(INativeAdLayoutPolicy policy) {
    }

    public void setNativeAdLayout(MultiStyleNativeAdLayout layout) {
    }
}
