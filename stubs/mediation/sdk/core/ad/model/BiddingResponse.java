/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.ad.model;

import java.util.List;

public class BiddingResponse {
    public String requestId;
    public Winner winner;
    public Exchange exchange;

    public static class Winner {
        public String slotId;
    }

    public static class Exchange {
        public List<WaterfallItem> items;
        public String configVersion;
    }
}
