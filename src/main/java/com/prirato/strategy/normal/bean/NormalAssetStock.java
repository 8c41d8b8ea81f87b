/*
 * Parses one asset entry from JSON into a name and an amount; empty input or JSON that fails to
 * parse yields null instead of an exception.
 */
package com.prirato.strategy.normal.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class NormalAssetStock {

    public String assetName;

    public double assetAmount;

    public NormalAssetStock() {
    }

    public static NormalAssetStock fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        NormalAssetStock assetStockInfo = null;
        try {
            assetStockInfo = new NormalAssetStock();
            JSONObject obj = new JSONObject(jsonString);

            assetStockInfo.assetName = obj.optString("asset_name");
            // The amount is read from "prize_amount". A missing or non-numeric value becomes 0,
            // and a missing name becomes "".
            assetStockInfo.assetAmount = obj.optDouble("prize_amount", 0);

            return assetStockInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public double getAssetAmount() {
        return assetAmount;
    }

    public String getAssetName() {
        return assetName;
    }

    @Override
    public String toString() {
        return "NormalAssetStock { " +
                "mAssetName='" + assetName + '\'' +
                ", mAssetAmount='" + assetAmount + '\'' +
                '}';
    }
}
