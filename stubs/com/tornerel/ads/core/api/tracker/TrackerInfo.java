/*
 * Stand-in for the TorneRel ad SDK's tracked ad event data, taken from the line item.
 */
package com.tornerel.ads.core.api.tracker;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.we.modoo.config.LineItemConfig;

public class TrackerInfo {
    private final LineItemConfig mLineItem;
    private final AdContentInfo mAdContentInfo;

    public TrackerInfo(LineItemConfig lineItem, AdContentInfo adContentInfo) {
        mLineItem = lineItem;
        mAdContentInfo = adContentInfo;
    }

    public float geteCPM() {
        return mLineItem.getEcpm();
    }

    public int getNetworkId() {
        return mLineItem.network.getNetworkId();
    }

    public String getNetworkAdUnitId() {
        return mLineItem.getNetworkAdUnitId();
    }

    public int getAdType() {
        return mLineItem.adType.getType();
    }

    public String getAdUnitId() {
        return mLineItem.adUnitConfig.adUnitId;
    }

    public String getAdUnitName() {
        return mLineItem.adUnitConfig.name;
    }

    public ILineItem getLineItem() {
        return mLineItem;
    }

    public AdContentInfo getAdContentInfo() {
        return mAdContentInfo;
    }

    @Override
    public String toString() {
        return "adUnit: " + getAdUnitId() + ", lineItem: " + mLineItem.name + ", network: " + mLineItem.network
                + ", adType: " + getAdType() + ", eCPM: " + geteCPM();
    }
}
