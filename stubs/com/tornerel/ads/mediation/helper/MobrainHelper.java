/*
 * Stand-in for the TorneRel mediation's Mobrain helper: the Mobrain mediation can't be had, so
 * the network, placement and price that served an ad are read from the line item's server extras.
 */
package com.tornerel.ads.mediation.helper;

import com.tornerel.ads.core.api.model.Network;

import java.util.Map;

public class MobrainHelper {

    public static Network getAdNetworkPlatform(Map<String, String> serverExtras) {
        return Network.fromId(Integer.parseInt(serverExtras.get("network_id")));
    }

    public static String getAdNetworkRitId(Map<String, String> serverExtras) {
        return serverExtras.get("rit_id");
    }

    public static String getPreEcpm(Map<String, String> serverExtras) {
        return serverExtras.get("pre_ecpm");
    }
}
