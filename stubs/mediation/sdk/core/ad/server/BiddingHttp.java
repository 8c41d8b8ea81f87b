/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.ad.server;

import com.bytedance.msdk.api.AdError;

import mediation.sdk.core.base.net.NetRequest;

public class BiddingHttp {

    public static class HttpPostRequest extends NetRequest {
        public HttpPostRequest(int method, String url, String body, HttpResponseCallback callback) {
            super(url, body, callback);
        }
    }

    /** Hands the exchange answer on; no exchange is reached from here, so it reports an error. */
    public static class HttpResponseCallback {
        private final BiddingHelper.BiddingHelperCallback callback;

        public HttpResponseCallback(BiddingHelper helper, BiddingHelper.BiddingHelperCallback callback) {
            this.callback = callback;
        }

        public void onFailure(String message) {
            callback.onError(new AdError(-1, message));
        }
    }
}
