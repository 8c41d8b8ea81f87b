/*
 * Carries the prize change from one mission and the running total after it, both parsed from JSON
 * by fromJson.
 */
package com.prirato.strategy.base.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class StrategyMissionResult {
    
    public double mPrizeDelta;
    public double mPrizeTotal;

    public double getDeltaAmount() {
        return mPrizeDelta;
    }

    public double getTotalAmount() {
        return mPrizeTotal;
    }

    /**
     * Returns null for empty input or malformed JSON; a missing "delta_prize_amount" or
     * "total_prize_amount" is read as 0, so a response without them cannot be told apart from a
     * real zero.
     */
    public static StrategyMissionResult fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        StrategyMissionResult task = null;
        try {
            task = new StrategyMissionResult();
            JSONObject json = new JSONObject(jsonStr);
            task.mPrizeDelta = json.optDouble("delta_prize_amount", 0);
            task.mPrizeTotal = json.optDouble("total_prize_amount", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return task;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StrategyMissionResult { ");
        sb.append("mPrizeDelta='").append(mPrizeDelta).append('\'');
        sb.append(", mPrizeTotal='").append(mPrizeTotal).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
