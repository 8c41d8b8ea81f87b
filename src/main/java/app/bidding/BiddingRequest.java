/*
 * Plain holder for the inputs of one bidding step: the ad and its slot, the waterfall config and
 * its items, a map of item lists under integer keys, and an integer request type.
 */
package app.bidding;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.List;
import java.util.Map;

import mediation.sdk.core.ad.model.WaterfallConfig;
import mediation.sdk.core.ad.model.WaterfallItem;

/** What a bidding step works on. */
public class BiddingRequest {
    public Map<Integer, List<WaterfallItem>> bidMap;
    public TTBaseAd ad;
    public AdSlot adSlot;
    public WaterfallConfig waterfallConfig;
    public List<WaterfallItem> items;
    public int primeRitReqType;
}
