/*
 * Stand-in for the TorneRel ad SDK's line item list adapter on the ad unit debug screen: one text
 * row per line item.
 */
package com.tornerel.ads.core.internal.debug.adunit;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class LineItemListAdapter extends ArrayAdapter<Object> {
    public LineItemListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setLineItems(List<?> lineItems) {
        clear();
        addAll(lineItems);
    }
}
