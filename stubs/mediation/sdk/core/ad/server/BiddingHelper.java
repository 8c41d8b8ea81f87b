/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.ad.server;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import mediation.sdk.core.ad.model.BiddingResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BiddingHelper {
    public static volatile BiddingHelper instance;

    public interface BiddingHelperCallback {
        void onError(AdError adError);

        void onSuccess(BiddingResponse response);
    }

    public JSONObject getBidRequest(AdSlot adSlot) throws JSONException {
        return new JSONObject().put("ad_unit_id", adSlot.getAdUnitId()).put("ad_type", adSlot.getAdType());
    }
}
