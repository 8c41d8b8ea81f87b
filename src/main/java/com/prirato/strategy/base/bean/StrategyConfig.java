/*
 * Plain holder for a strategy's settings with public fields and no parser of its own, so whatever
 * creates an instance must assign the fields directly. mStrategyType is meant to hold
 * STRATEGY_TYPE_NORMAL (1) or STRATEGY_TYPE_STAGE (2), although nothing here checks the value.
 * mBeginTime and mEndTime are kept as strings with no parsing.
 */
package com.prirato.strategy.base.bean;

public class StrategyConfig {

    public static final int STRATEGY_TYPE_NORMAL = 1;
    public static final int STRATEGY_TYPE_STAGE = 2;

    public String mId;
    public String mName;
    public int mStrategyType;

    public int mAbId;
    public String mAbGroup;

    public String mBeginTime;
    public String mEndTime;
    public String mAppId;
    public String mPayRemark;
    public String mVersion;

    public String getAbGroup() {
        return mAbGroup;
    }

    public int getAbId() {
        return mAbId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getBeginTime() {
        return mBeginTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPayRemark() {
        return mPayRemark;
    }

    public int getStrategyType() {
        return mStrategyType;
    }

    public String getVersion() {
        return mVersion;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StrategyConfig { ");
        sb.append("mId='").append(mId).append('\'');
        sb.append(", mStrategyType='").append(mStrategyType).append('\'');
        sb.append(", mName='").append(mName).append('\'');
        sb.append(", mBeginTime='").append(mBeginTime).append('\'');
        sb.append(", mEndTime='").append(mEndTime).append('\'');
        sb.append(", mAppId='").append(mAppId).append('\'');
        sb.append(", mPayRemark='").append(mPayRemark).append('\'');
        sb.append(", mVersion='").append(mVersion).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
