/*
 * Stand-in for the ad SDK's adapter filter that takes every adapter of a mediator.
 */
package com.we.modoo.mediator;

import com.we.modoo.adapter.AdCore;

public class AllAdapterFilter<T extends AdCore> {
    public AllAdapterFilter(CacheFirstMediator<T> mediator) {
    }

    public boolean accept(T adapter) {
        return true;
    }
}
