/*
 * Holds one asset's name and exchange rate, built from a JSON string by fromJson.
 */
package com.prirato.strategy.base.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class StrategyAsset {

    public String mAssetName;
    public double mExchangeRate;

    public String getAssetName() {
        return mAssetName;
    }

    public double getExchangeRate() {
        return mExchangeRate;
    }

    /**
     * Returns null for null or empty input and for text that is not a JSON object. A missing
     * "asset_name" gives an empty string, and a missing or non-numeric "asset_exchange_rate" gives
     * 0; for example {"asset_name":"coin"} yields name "coin" and rate 0.0.
     */
    public static StrategyAsset fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        StrategyAsset asset = null;
        try {
            asset = new StrategyAsset();
            JSONObject json = new JSONObject(jsonStr);
            asset.mAssetName = json.optString("asset_name");
            asset.mExchangeRate = json.optDouble("asset_exchange_rate", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return asset;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StrategyAsset { ");
        sb.append("mAssetName='").append(mAssetName).append('\'');
        sb.append(", mExchangeRate='").append(mExchangeRate).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
