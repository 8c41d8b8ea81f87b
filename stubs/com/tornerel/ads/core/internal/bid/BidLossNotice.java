/*
 * Stand-in for the TorneRel ad SDK's header bidding loss notice sent to a network.
 */
package com.tornerel.ads.core.internal.bid;

import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;

public class BidLossNotice {
    public enum LossType {
    }

    private final LossType mType;
    private HeaderBiddingResponse mResponse;
    private float mWinnerPrice;

    private BidLossNotice(LossType type) {
        mType = type;
    }

    public static Builder Builder(LossType type) {
        return new Builder(type);
    }

    public LossType getLossType() {
        return mType;
    }

    public float getWinnerPrice() {
        return mWinnerPrice;
    }

    @Override
    public String toString() {
        return mType + ", response: " + mResponse + ", price: " + mWinnerPrice;
    }

    public static class Builder {
        private final BidLossNotice mNotice;

        private Builder(LossType type) {
            mNotice = new BidLossNotice(type);
        }

        public Builder setBidResponse(HeaderBiddingResponse response) {
            mNotice.mResponse = response;
            return this;
        }

        public Builder setWinnerPrice(float price) {
            mNotice.mWinnerPrice = price;
            return this;
        }

        public BidLossNotice build() {
            return mNotice;
        }
    }
}
