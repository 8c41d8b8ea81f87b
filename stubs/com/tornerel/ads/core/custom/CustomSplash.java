/*
 * Stand-in for the TorneRel ad SDK's base of a splash network adapter; no network here reads the
 * container it is given.
 */
package com.tornerel.ads.core.custom;

import android.content.Context;
import android.view.ViewGroup;

import com.tornerel.ads.core.api.model.ILineItem;
import com.we.modoo.adapter.BaseAdapter;

public abstract class CustomSplash extends BaseAdapter {
    public CustomSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public void setContainer(ViewGroup container) {
    }
}
