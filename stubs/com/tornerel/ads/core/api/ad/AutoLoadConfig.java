/*
 * Stand-in for the TorneRel ad SDK's auto-load settings of an ad unit.
 */
package com.tornerel.ads.core.api.ad;

import org.json.JSONObject;

public class AutoLoadConfig {
    private int mParallelCount = 1;

    public static AutoLoadConfig fromJson(JSONObject json) {
        return json == null ? null : new AutoLoadConfig();
    }

    public void setParallelCount(int count) {
        mParallelCount = count;
    }
}
