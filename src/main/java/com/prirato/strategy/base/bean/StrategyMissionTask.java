/*
 * Describes a mission: its id, name, the asset it pays, how often it may be done and how the prize
 * is set. mFrequencyType is meant to hold one of the FREQUENCY_TYPE constants (1 to 4) and
 * mPrizeType one of the PRIZE_TYPE constants (1 or 2), but nothing here enforces that. Instances
 * come from fromJson or from direct assignment to the public fields.
 */
package com.prirato.strategy.base.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class StrategyMissionTask {

    public static final int PRIZE_TYPE_FIXED_VALUE = 1;
    public static final int PRIZE_TYPE_MAX_VALUE = 2;

    public static final int FREQUENCY_TYPE_DAY = 1;
    public static final int FREQUENCY_TYPE_WEEK = 2;
    public static final int FREQUENCY_TYPE_LIFECYCLE = 3;
    public static final int FREQUENCY_TYPE_NO_LIMIT = 4;

    public String mId;
    public String mName;
    public String mAssetName;

    public int mFrequency;
    public int mFrequencyType;

    public double mPrizeAmount;
    public int mPrizeType;

    public String getAssetName() {
        return mAssetName;
    }

    public int getFrequency() {
        return mFrequency;
    }

    public int getFrequencyType() {
        return mFrequencyType;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public double getPrizeAmount() {
        return mPrizeAmount;
    }

    public int getPrizeType() {
        return mPrizeType;
    }

    /**
     * Returns null for null or empty input and for malformed JSON. Missing integer keys read as 0,
     * which matches none of the frequency or prize type constants. Missing strings read as empty,
     * and a missing "prize_amount" reads as 0.0; for example {"id":"m1","frequency":3} yields
     * frequency 3 and frequency type 0.
     */
    public static StrategyMissionTask fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        StrategyMissionTask task = null;
        try {
            task = new StrategyMissionTask();
            JSONObject json = new JSONObject(jsonStr);
            task.mId = json.optString("id");
            task.mName = json.optString("name");
            task.mAssetName = json.optString("asset_name");
            task.mFrequency = json.optInt("frequency");
            task.mFrequencyType = json.optInt("frequency_type");
            task.mPrizeAmount = json.optDouble("prize_amount", 0);
            task.mPrizeType = json.optInt("prize_type");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return task;
    }

    @Override
    public String toString() {
        // The label reads "MissionTask" even though the class is StrategyMissionTask, so log
        // searches should use that text.
        final StringBuilder sb = new StringBuilder("MissionTask { ");
        sb.append("mId='").append(mId).append('\'');
        sb.append(", mName='").append(mName).append('\'');
        sb.append(", mAssetName='").append(mAssetName).append('\'');
        sb.append(", mFrequency='").append(mFrequency).append('\'');
        sb.append(", mFrequencyType='").append(mFrequencyType).append('\'');
        sb.append(", mPrizeAmount='").append(mPrizeAmount).append('\'');
        sb.append(", mPrizeType='").append(mPrizeType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
