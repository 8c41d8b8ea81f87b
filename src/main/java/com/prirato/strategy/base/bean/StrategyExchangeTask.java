/*
 * Describes one exchange from an origin asset into another, naming each asset and its amount, and
 * is built from a JSON string by fromJson. The JSON keys differ from the field names:
 * "from_asset_name" and "from_prize_amount" fill the origin fields, and "to_asset_name" and
 * "to_prize_amount" fill the exchange fields.
 */
package com.prirato.strategy.base.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class StrategyExchangeTask {

    public String mExchangeId;

    public String mOriginAssetName;
    public double mOriginAssetAmount;

    public String mExchangeAssetName;
    public double mExchangeAssetAmount;

    public String getExchangeId() {
        return mExchangeId;
    }

    public String getOriginAssetName() {
        return mOriginAssetName;
    }

    public double getOriginAssetAmount() {
        return mOriginAssetAmount;
    }

    public String getExchangeAssetName() {
        return mExchangeAssetName;
    }

    public double getExchangeAssetAmount() {
        return mExchangeAssetAmount;
    }

    /**
     * Returns null for null or empty input and for text that is not a JSON object. Missing string
     * keys become empty strings, and missing or non-numeric amounts become 0. For example
     * {"exchange_id":"e1","from_prize_amount":100} gives id "e1", origin amount 100.0, empty asset
     * names and exchange amount 0.0.
     */
    public static StrategyExchangeTask fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        StrategyExchangeTask task = null;
        try {
            task = new StrategyExchangeTask();
            JSONObject json = new JSONObject(jsonStr);
            task.mExchangeId = json.optString("exchange_id");
            task.mOriginAssetName = json.optString("from_asset_name");
            task.mOriginAssetAmount = json.optDouble("from_prize_amount", 0);
            task.mExchangeAssetName = json.optString("to_asset_name");
            task.mExchangeAssetAmount = json.optDouble("to_prize_amount", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return task;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StrategyExchangeTask { ");
        sb.append("mExchangeId='").append(mExchangeId).append('\'');
        sb.append(", mOriginAssetName='").append(mOriginAssetName).append('\'');
        sb.append(", mOriginAssetAmount='").append(mOriginAssetAmount).append('\'');
        sb.append(", mExchangeAssetName='").append(mExchangeAssetName).append('\'');
        sb.append(", mExchangeAssetAmount='").append(mExchangeAssetAmount).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
