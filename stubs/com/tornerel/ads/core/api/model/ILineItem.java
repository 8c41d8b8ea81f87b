/*
 * Stand-in for the TorneRel ad SDK's public view of a line item.
 */
package com.tornerel.ads.core.api.model;

import java.util.Map;

public interface ILineItem {
    void enableEventTrack(boolean enable);

    AdType getAdType();

    IAdUnit getAdUnit();

    BannerAdSize getBannerAdSize();

    int getBannerRefreshInterval();

    float getEcpm();

    int getHeaderBiddingTimeOut();

    String getId();

    String getMediationVersion();

    String getName();

    String getNetworkSdkVersion();

    Network getNetwork();

    String getNetworkAdUnitId();

    int getPriority();

    int getRequestTimeOut();

    Map<String, String> getServerExtras();

    boolean isHeaderBidding();

    void updateEcpm(float ecpm);
}
