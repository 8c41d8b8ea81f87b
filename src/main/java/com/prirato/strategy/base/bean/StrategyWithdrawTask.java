package com.prirato.strategy.base.bean;

/**
 * Plain holder for a withdraw task's id, name, frequency type, reward and extreme flag; fields are
 * public and set directly, with no parser.
 */
public class StrategyWithdrawTask {
    public String mId;
    public String mName;
    public int mFrequencyType;
    public boolean isExtreme;
    public double mRewardAmount;

    public int getFrequencyType() {
        return mFrequencyType;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public double getRewardAmount() {
        return mRewardAmount;
    }

    public boolean isExtreme() {
        return isExtreme;
    }
}
