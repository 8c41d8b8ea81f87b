/*
 * Stand-in for the TorneRel ad SDK's load error: a code, a message, the inner detail and the
 * line item or ad unit it belongs to.
 */
package com.tornerel.ads.core.api.listener;

import com.we.modoo.config.AdUnitConfig;
import com.we.modoo.config.LineItemConfig;

public class AdError {
    private final int mCode;
    private final String mMessage;
    private String mInnerMessage = "";
    private LineItemConfig mLineItem;
    private AdUnitConfig mAdUnit;
    private boolean mAdUnitLevel;
    private long mSpentTime;

    private AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public static AdError INVALID_REQUEST() {
        return new AdError(1, "Invalid Request");
    }

    public static AdError NETWORK_ERROR() {
        return new AdError(2, "Network Error");
    }

    public static AdError INTERNAL_ERROR() {
        return new AdError(3, "Internal Error");
    }

    public static AdError TIMEOUT() {
        return new AdError(4, "Timeout");
    }

    public static AdError OVER_IMP_CAP() {
        return new AdError(5, "Over Impression Cap");
    }

    public static AdError IN_IMP_PACE() {
        return new AdError(6, "In Impression Pace");
    }

    public AdError innerMessage(String message) {
        mInnerMessage = message;
        return this;
    }

    public AdError appendError(String message) {
        mInnerMessage = mInnerMessage.isEmpty() ? message : mInnerMessage + "; " + message;
        return this;
    }

    public AdError setIsAdUnitLevelError(boolean adUnitLevel, AdUnitConfig adUnit) {
        mAdUnitLevel = adUnitLevel;
        mAdUnit = adUnit;
        return this;
    }

    public AdError setAdUnitFailedSpentTime(long time) {
        mSpentTime = time;
        return this;
    }

    public void setLineItem(LineItemConfig lineItem) {
        mLineItem = lineItem;
    }

    public void setLineItemFailedSpentTime(long time) {
        mSpentTime = time;
    }

    public int getCode() {
        return mCode;
    }

    public String getInnerMessage() {
        return mInnerMessage;
    }

    public String getShortMessage() {
        return mMessage;
    }

    public int getLineItemCode() {
        return mCode;
    }

    public String getLineItemMessage() {
        return mLineItem == null ? "" : mInnerMessage;
    }

    @Override
    public String toString() {
        return "code: " + mCode + ", message: " + mMessage + ", inner: " + mInnerMessage
                + (mAdUnitLevel ? ", adUnit: " + (mAdUnit != null ? mAdUnit.adUnitId : "") : "")
                + (mLineItem != null ? ", lineItem: " + mLineItem.name : "")
                + ", spentTime: " + mSpentTime + "ms";
    }
}
