/*
 * Stand-in for the TorneRel ad SDK's base of a splash network adapter.
 */
package com.tornerel.ads.core.custom;

import android.content.Context;
import android.view.ViewGroup;

import com.tornerel.ads.core.api.model.ILineItem;
import com.we.modoo.adapter.BaseAdapter;

public abstract class CustomSplash extends BaseAdapter {
    public ViewGroup container;

    public CustomSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
