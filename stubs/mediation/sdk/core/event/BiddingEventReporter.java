/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.event;

import android.util.Log;

import com.bytedance.msdk.api.AdSlot;

public class BiddingEventReporter {

    public static void reportBiddingResult(AdSlot adSlot, int code, long timeCost, String abTest, String requestId) {
        Log.d("BiddingEventReporter", "bidding result " + code + " for " + adSlot.getAdUnitId() + " in " + timeCost + " ms");
    }
}
