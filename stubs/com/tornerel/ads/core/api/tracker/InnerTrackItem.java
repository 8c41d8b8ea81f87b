/*
 * Stand-in for the TorneRel ad SDK's tracked line item request.
 */
package com.tornerel.ads.core.api.tracker;

import com.we.modoo.config.LineItemConfig;

public class InnerTrackItem {
    public LineItemConfig lineItem;
    public String lineItemRequestId;
    public String adUnitRequestId;

    public static InnerTrackItem create() {
        return new InnerTrackItem();
    }

    public InnerTrackItem setLineItem(LineItemConfig lineItem) {
        this.lineItem = lineItem;
        return this;
    }

    public InnerTrackItem setLineItemRequestId(String id) {
        lineItemRequestId = id;
        return this;
    }

    public InnerTrackItem setAdUnitRequestId(String id) {
        adUnitRequestId = id;
        return this;
    }
}
