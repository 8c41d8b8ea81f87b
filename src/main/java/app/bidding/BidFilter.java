/*
 * Removes, from each waterfall list in the request's map, the items whose CPM does not beat the
 * loaded ad's CPM, reports every removal through onFiltered, and then returns the same trimmed map
 * in a BiddingResult.
 */
package app.bidding;

import mediation.sdk.core.ad.model.WaterfallItem;

import com.bytedance.msdk.base.TTBaseAd;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BidFilter implements BiddingListener {
    public void process(BiddingRequest biddingRequest, BidResultCallback bidResultCallback) {
        Map<Integer, List<WaterfallItem>> result = biddingRequest.bidMap;
        TTBaseAd ad = biddingRequest.ad;
        Iterator<Integer> keyIterator = result.keySet().iterator();
        // The inner loop skips null or empty lists and lists whose first item has bidding type
        // 100; when the keys run out, onResult fires once.
        while(true) {
            List<WaterfallItem> itemList;
            do {
                if (!keyIterator.hasNext()) {
                    BiddingResult biddingResult = new BiddingResult();
                    biddingResult.bidMap = result;
                    bidResultCallback.onResult(biddingResult);
                    return;
                }
                int key = keyIterator.next();
                itemList = result.get(key);
            } while(itemList == null || itemList.size() <= 0 || itemList.get(0).getBiddingType() == 100);

            Iterator<WaterfallItem> iterator = itemList.iterator();

            while (iterator.hasNext()) {
                WaterfallItem item = iterator.next();
                if (item.getBiddingType() == 1) {
                    continue;
                }

                // Platform id 1 drops ties; otherwise a tie survives only for the adn name literal
                // below, e.g. ad CPM 50 drops another adn's item at 50 but keeps one at 60.
                if (ad.getAdNetworkPlatformId() == 1) {
                    if (item.getCpm() <= ad.getCpm()) {
                        // Removal edits the request's own lists in place, and the callback must be
                        // a BidFilterListener or the cast that follows throws ClassCastException.
                        iterator.remove();
                        ((BidFilterListener)bidResultCallback).onFiltered(item);
                    }
                } else if (item.getCpm() <= ad.getCpm() && (item.getCpm() != ad.getCpm() || !item.adnName.equals("pangle"))) {
                    iterator.remove();
                    ((BidFilterListener)bidResultCallback).onFiltered(item);
                }
            }
        }
    }
}
