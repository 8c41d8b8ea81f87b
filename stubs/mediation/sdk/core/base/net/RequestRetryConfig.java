/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.base.net;

public class RequestRetryConfig {
    public int timeoutMs;
    public int maxRetries;
}
