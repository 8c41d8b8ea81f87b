/*
 * Stand-in for the TorneRel ad SDK's header bidding response of a network.
 */
package com.tornerel.ads.core.api.listener;

public class HeaderBiddingResponse {
}
