/*
 * Stand-in for the ad SDK's mediator contract: starts the line item loads of an ad unit and
 * gives the ready adapter.
 */
package com.we.modoo.mediator;

public interface Mediator<T> {
    T getReadyAdapter();

    void start();
}
