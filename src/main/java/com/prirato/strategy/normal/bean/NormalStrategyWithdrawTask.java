/*
 * Parses one withdraw task into the inherited id, reward amount, frequency type and extreme flag,
 * plus the asset name, asset cost and frequency; invalid JSON gives null.
 */
package com.prirato.strategy.normal.bean;

import android.text.TextUtils;

import com.prirato.strategy.base.bean.StrategyWithdrawTask;

import org.json.JSONObject;

public class NormalStrategyWithdrawTask extends StrategyWithdrawTask {

    public String assetName;
    /**
     * Read from "asset_cost_amount"; 0 when missing or non-numeric.
     */
    public double costAssets;
    public int frequency;

    public NormalStrategyWithdrawTask() {
    }

    public static NormalStrategyWithdrawTask fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        NormalStrategyWithdrawTask normalTask = null;
        try {
            normalTask = new NormalStrategyWithdrawTask();
            JSONObject obj = new JSONObject(jsonString);

            normalTask.mId = obj.optString("id");
            normalTask.assetName = obj.optString("asset_name");
            // The reward comes from "cash_amount" and is stored in the base class's mRewardAmount,
            // e.g. cash_amount 0.3 gives 0.3; without the key it is 0.
            normalTask.mRewardAmount = obj.optDouble("cash_amount", 0);
            normalTask.costAssets = obj.optDouble("asset_cost_amount", 0);
            normalTask.frequency = obj.optInt("frequency");
            normalTask.mFrequencyType = obj.optInt("frequency_type");
            // optBoolean yields false when "is_extreme" is missing, and also accepts the strings
            // "true" and "false".
            normalTask.isExtreme = obj.optBoolean("is_extreme");

            return normalTask;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAssetName() {
        return assetName;
    }

    public double getCostAssets() {
        return costAssets;
    }

    public int getFrequency() {
        return frequency;
    }

    @Override
    public String toString() {
        return "NormalWithdrawTask { " +
                "mId='" + mId + '\'' +
                ", mRewardAmount='" + mRewardAmount + '\'' +
                ", mCostAssetsAmount='" + costAssets + '\'' +
                ", mFrequency='" + frequency + '\'' +
                ", mFrequencyType='" + mFrequencyType + '\'' +
                ", isExtreme='" + isExtreme + '\'' +
                '}';
    }
}
