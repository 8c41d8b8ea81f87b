package com.we.modoo.strategy;

/**
 * One strategy that the app runs, by its id on the strategy host.
 */
public class StrategyInstance {

    public int strategyId;

    public StrategyInstance(int strategyId) {
        this.strategyId = strategyId;
    }
}
