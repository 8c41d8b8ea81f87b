/*
 * Stand-in for the Nath ad SDK's core: holds the configuration it is given.
 */
package com.obtador.ads.core;

import com.obtador.ads.NathAdsConfiguration;

public class NathAdsCore {
    private static final NathAdsCore INSTANCE = new NathAdsCore();

    public NathAdsConfiguration configuration;

    public static NathAdsCore getInstance() {
        return INSTANCE;
    }

    public NathAdsConfiguration getConfiguration() {
        return configuration;
    }
}
