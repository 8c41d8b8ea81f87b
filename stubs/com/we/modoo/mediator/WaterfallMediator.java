/*
 * Stand-in for the ad SDK's waterfall mediator; loads as the cache-first stand-in does.
 */
package com.we.modoo.mediator;

import com.tornerel.ads.core.api.requestfilter.LineItemFilter;
import com.we.modoo.adapter.AdCore;
import com.we.modoo.config.AdUnitConfig;

public class WaterfallMediator<T extends AdCore> extends CacheFirstMediator<T> {
    public WaterfallMediator(AdUnitConfig adUnit, LineItemFilter filter, MediatorListener listener) {
        super(adUnit, filter, listener);
    }
}
