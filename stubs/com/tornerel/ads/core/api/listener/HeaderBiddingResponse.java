/*
 * Stand-in for the TorneRel ad SDK's header bidding response: the bid price.
 */
package com.tornerel.ads.core.api.listener;

public class HeaderBiddingResponse {
    public float price;

    @Override
    public String toString() {
        return "price: " + price;
    }
}
