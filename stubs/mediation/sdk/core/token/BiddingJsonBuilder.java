/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.token;

import java.util.Map;

public class BiddingJsonBuilder {

    /** No network adapter is present, so there are no bidding tokens. */
    public static String getBiddingTokens(Map<String, Object> params) {
        return null;
    }
}
