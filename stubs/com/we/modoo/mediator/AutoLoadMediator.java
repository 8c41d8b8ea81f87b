/*
 * Stand-in for the ad SDK's auto-load mediator; loads as the cache-first stand-in does, and loads
 * again once a shown ad has closed.
 */
package com.we.modoo.mediator;

import com.tornerel.ads.core.api.ad.AutoLoadConfig;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;
import com.we.modoo.adapter.AdCore;
import com.we.modoo.config.AdUnitConfig;

public class AutoLoadMediator<T extends AdCore> extends CacheFirstMediator<T> {
    public AutoLoadMediator(AdUnitConfig adUnit, LineItemFilter filter, AutoLoadConfig config, MediatorListener listener) {
        super(adUnit, filter, listener);
    }

    @Override
    public void onAdClosed(String lineItemId) {
        super.onAdClosed(lineItemId);
        start();
    }
}
