/*
 * Stand-in for the TorneRel ad SDK's header bidding win notice sent to a network.
 */
package com.tornerel.ads.core.internal.bid;

import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;

public class BidWinNotice {
    public enum WinType {
        SHOW
    }

    private final WinType mType;
    private HeaderBiddingResponse mResponse;
    private float mBeatPrice;

    private BidWinNotice(WinType type) {
        mType = type;
    }

    public static Builder Builder(WinType type) {
        return new Builder(type);
    }

    public WinType getWinType() {
        return mType;
    }

    public float getBeatPrice() {
        return mBeatPrice;
    }

    @Override
    public String toString() {
        return mType + ", response: " + mResponse + ", price: " + mBeatPrice;
    }

    public static class Builder {
        private final BidWinNotice mNotice;

        private Builder(WinType type) {
            mNotice = new BidWinNotice(type);
        }

        public Builder setBidResponse(HeaderBiddingResponse response) {
            mNotice.mResponse = response;
            return this;
        }

        public Builder setBeatPrice(float price) {
            mNotice.mBeatPrice = price;
            return this;
        }

        public BidWinNotice build() {
            return mNotice;
        }
    }
}
