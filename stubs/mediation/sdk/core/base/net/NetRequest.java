/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.base.net;

import com.we.modoo.net.RequestPriority;

import mediation.sdk.core.ad.server.BiddingHttp;

public class NetRequest {
    public final String url;
    public final String body;
    public RequestRetryConfig retryConfig;
    public RequestPriority priority;
    public boolean shouldCache;
    private final BiddingHttp.HttpResponseCallback callback;

    public static class RequestQueue {
    }

    public NetRequest(String url, String body, BiddingHttp.HttpResponseCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    /** There is no exchange to send the request to, so it fails at once. */
    public void enqueue(RequestQueue queue) {
        callback.onFailure("no exchange");
    }
}
