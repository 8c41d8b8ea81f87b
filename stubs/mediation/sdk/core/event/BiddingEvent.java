/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.event;

import java.util.HashMap;
import java.util.Map;

public class BiddingEvent {
    public String eventName;
    public String adUnitId;
    public String version;
    public long waterfallId;
    public int adType;
    public String linkedId;
    public int requestType;
    public final Map<String, String> extra = new HashMap<>();

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void putExtra(String key, String value) {
        extra.put(key, value);
    }
}
