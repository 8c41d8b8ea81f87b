/*
 * Plain holder for what one bidding step returns: item lists under integer keys, the winning
 * items, a request id and a flag for an expired config.
 */
package app.bidding;

import java.util.List;
import java.util.Map;

import mediation.sdk.core.ad.model.WaterfallItem;

/** What a bidding step hands back. */
public class BiddingResult {
    public Map<Integer, List<WaterfallItem>> bidMap;
    public List<WaterfallItem> winnerList;
    public String requestId;
    public boolean configExpired;
}
