/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.ad.model;

public class WaterfallItem {
    public String adnName;
    public String slotId;
    public BiddingResponse.Winner winnerInfo;
    public int biddingType;
    public double cpm;

    public int getBiddingType() {
        return biddingType;
    }

    public double getCpm() {
        return cpm;
    }

    public boolean isServerBidding() {
        return biddingType == 2;
    }
}
