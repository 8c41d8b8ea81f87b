/*
 * Stand-in for the TorneRel ad SDK's set of per-network settings. The app sets none, so every
 * lookup finds nothing.
 */
package com.tornerel.ads.core.api.ad.networkconfig;

public class NetworkConfigs {
    public <C> C getNetworkConfig(Class<C> configClass) {
        return null;
    }

    public <C> C getNetworkConfigOrGlobal(Class<C> configClass) {
        return getGlobalNetworkConfig(configClass);
    }

    public static <C> C getGlobalNetworkConfig(Class<C> configClass) {
        return null;
    }
}
