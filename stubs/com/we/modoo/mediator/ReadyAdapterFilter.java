/*
 * Stand-in for the ad SDK's adapter filter that takes the ready adapters of a mediator.
 */
package com.we.modoo.mediator;

import com.we.modoo.adapter.AdCore;

public class ReadyAdapterFilter<T extends AdCore> extends AllAdapterFilter<T> {
    public ReadyAdapterFilter(CacheFirstMediator<T> mediator) {
        super(mediator);
    }

    @Override
    public boolean accept(T adapter) {
        return adapter.innerIsReady();
    }
}
