/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.base;

import android.content.Context;
import android.util.Log;

import mediation.sdk.core.base.net.NetRequest;
import mediation.sdk.core.event.BiddingEvent;

import java.util.List;

public class NetworkUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void reportEvent(Context context, BiddingEvent event, Object extra) {
        Log.d("NetworkUtils", "reportEvent: " + event.eventName);
    }

    public static String wrapUrl(String url) {
        return url;
    }

    public static NetRequest.RequestQueue createRequestQueue(Context context) {
        return new NetRequest.RequestQueue();
    }
}
