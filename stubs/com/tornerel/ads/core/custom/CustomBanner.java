/*
 * Stand-in for the TorneRel ad SDK's base of a banner network adapter.
 */
package com.tornerel.ads.core.custom;

import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.we.modoo.adapter.BannerAdapter;

public abstract class CustomBanner extends BannerAdapter {
    public CustomBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}
