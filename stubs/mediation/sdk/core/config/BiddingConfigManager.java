/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.config;

import android.content.Context;

import mediation.sdk.core.base.net.NetRequest;

public class BiddingConfigManager {
    private static BiddingConfigManager sInstance;
    public final Context context;
    public NetRequest.RequestQueue requestQueue;

    private BiddingConfigManager(Context context) {
        this.context = context;
    }

    public static synchronized BiddingConfigManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BiddingConfigManager(context);
        }
        return sInstance;
    }
}
