package com.we.modoo.adapter;

import com.tornerel.ads.core.api.listener.AdError;
import com.we.modoo.config.LineItemConfig;

/**
 * Load state of one line item adapter: 0 idle, 1 requested, 2 loaded, 3 consumed. After an error
 * the line item waits out the interval its config gives for that kind of error.
 */
public class UnifiedAdStatus {
    public String key;
    public LineItemConfig lineItem;
    public long loadStartTime;
    public long loadEndTime;
    public long showTime;
    public long callShowTime;
    public long headerBiddingStartTime;
    public long headerBiddingSuccessTime;
    public long headerBiddingFailTime;
    public long lastErrorTime;
    public long lastNoFillTime;
    public long lastInvalidTime;
    public long errorInterval;
    public long noFillInterval;
    public long invalidInterval;
    public boolean loadTimedOut;
    public boolean intervalCheckEnabled = true;
    public int headerBiddingState;
    private int mState;

    public UnifiedAdStatus(LineItemConfig lineItem) {
        this.lineItem = lineItem;
        errorInterval = lineItem.requestErrorTime;
        noFillInterval = lineItem.requestFreezeTime;
        invalidInterval = lineItem.requestInvalidTime;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setError(AdError error) {
        mState = 0;
        loadEndTime = System.currentTimeMillis();
        // 1: invalid request, 3: no fill; every other code counts as an error
        if (error.getCode() == 1) {
            lastInvalidTime = loadEndTime;
        } else if (error.getCode() == 3) {
            lastNoFillTime = loadEndTime;
        } else {
            lastErrorTime = loadEndTime;
        }
    }

    public boolean isRequested() {
        return mState == 1;
    }

    public void markLoaded() {
        mState = 2;
        loadEndTime = System.currentTimeMillis();
    }

    public void markAutoLoaded() {
        markLoaded();
    }

    public long getLoadSpentTime() {
        return loadEndTime - loadStartTime;
    }

    public boolean isHeaderBiddingReady() {
        return headerBiddingState == 2;
    }

    /**
     * A loaded ad stays ready until it is consumed or its cache time runs out.
     */
    public boolean isReady() {
        return mState == 2 && (lineItem.cacheTimeOut <= 0
                || System.currentTimeMillis() - loadEndTime < lineItem.cacheTimeOut);
    }

    public boolean canLoad() {
        if (isRequested()) {
            return false;
        }
        long now = System.currentTimeMillis();
        return !intervalCheckEnabled || (now - lastErrorTime > errorInterval
                && now - lastNoFillTime > noFillInterval && now - lastInvalidTime > invalidInterval);
    }
}
