/*
 * Abstract base for native line item adapters. The constructor forwards to BaseAdapter, and
 * subclasses report the native ad's content info.
 */
package com.we.modoo.adapter;

import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

/**
 * Line item adapter of a native network.
 */
public abstract class NativeAdapter extends BaseAdapter {

    public NativeAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public abstract AdContentInfo innerGetNativeData();
}
