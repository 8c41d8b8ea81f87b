/*
 * Callbacks that bidding steps report through: onResult for the outcome, plus onFiltered per
 * dropped item.
 */
package app.bidding;

import mediation.sdk.core.ad.model.WaterfallItem;

public interface BiddingListener {
    interface BidResultCallback {
        void onResult(BiddingResult biddingResult);
    }

    interface BidFilterListener extends BidResultCallback {
        void onFiltered(WaterfallItem waterfallItem);
    }
}
