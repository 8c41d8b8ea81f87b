/*
 * Stand-in for the TorneRel ad SDK's stream ad positions; only parsed, never read.
 */
package com.tornerel.ads.core.api.stream;

import org.json.JSONObject;

public class ClientPosition {
    public static ClientPosition fromJson(JSONObject json) {
        return json == null ? null : new ClientPosition();
    }
}
