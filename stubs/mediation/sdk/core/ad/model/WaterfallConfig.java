/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.ad.model;

import java.util.List;

public class WaterfallConfig {
    public long waterfallId;
    public String version;
    public String waterfallAbTest;
    public List<WaterfallItem> items;

    public long getWaterfallId() {
        return waterfallId;
    }
}
