/*
 * Parses a reply holding a "changed_asset" object with "from_asset" and "to_asset" entries, each
 * read by the nested TransformAssetInfo, plus an "asset_info" array of NormalAssetStock entries.
 * Any exception returns null.
 */
package com.prirato.strategy.normal.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NormalTransformResult {

    /**
     * Each of these stays null when the reply lacks the matching entry, so callers need to check
     * it.
     */
    public TransformAssetInfo originAsset;
    public TransformAssetInfo destinationAsset;

    public List<NormalAssetStock> assetList = new ArrayList<>();

    public NormalTransformResult() {
    }

    public static NormalTransformResult fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        NormalTransformResult transformResult = null;
        try {
            transformResult = new NormalTransformResult();
            JSONObject obj = new JSONObject(jsonString);

            // changed_asset is required: if it is missing, the next dereference throws and the
            // method returns null.
            JSONObject changeAssetsInfo = obj.optJSONObject("changed_asset");

            JSONObject originAsset = changeAssetsInfo.optJSONObject("from_asset");
            // from_asset and to_asset are optional, unlike their container. They are read
            // independently, so one can be set while the other is null.
            if (originAsset != null) {
                transformResult.originAsset = TransformAssetInfo.fromJson(originAsset.toString());
            }

            JSONObject destinationAsset = changeAssetsInfo.optJSONObject("to_asset");
            if (destinationAsset != null) {
                transformResult.destinationAsset = TransformAssetInfo.fromJson(destinationAsset.toString());
            }

            JSONArray assets = obj.optJSONArray("asset_info");
            if (assets != null) {
                for (int i = 0; i < assets.length(); i++) {
                    JSONObject stock = assets.getJSONObject(i);
                    NormalAssetStock assetStock = NormalAssetStock.fromJson(stock.toString());
                    // Null stocks are skipped. A non-object element in the array throws and
                    // discards the whole result.
                    if (assetStock != null) {
                        transformResult.assetList.add(assetStock);
                    }
                }
            }

            return transformResult;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<NormalAssetStock> getAssetList() {
        return assetList;
    }

    public TransformAssetInfo getDestinationAsset() {
        return destinationAsset;
    }

    public TransformAssetInfo getOriginAsset() {
        return originAsset;
    }

    /**
     * Holds one side of the change, using the same delta_* keys that NormalMissionResult reads.
     * For example {"delta_asset_name":"x","delta_prize_amount":-10,"total_prize_amount":90} parses
     * to name x, delta -10 and total 90.
     */
    public static class TransformAssetInfo {

        public String assetName;

        public double prizeDelta;
        
        public double prizeTotal;

        public TransformAssetInfo() {
        }

        public static TransformAssetInfo fromJson(String jsonString) {
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            TransformAssetInfo assetsInfo = null;
            try {
                assetsInfo = new TransformAssetInfo();
                JSONObject obj = new JSONObject(jsonString);

                assetsInfo.assetName = obj.optString("delta_asset_name");
                // Missing or non-numeric amounts default to 0 and a missing name to ""; empty
                // input or bad JSON gives null.
                assetsInfo.prizeDelta = obj.optDouble("delta_prize_amount", 0);
                assetsInfo.prizeTotal = obj.optDouble("total_prize_amount", 0);

                return assetsInfo;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public String getAssetName() {
            return assetName;
        }

        public double getPrizeDelta() {
            return prizeDelta;
        }

        public double getPrizeTotal() {
            return prizeTotal;
        }

        @Override
        public String toString() {
            return "NormalAssetStock { " +
                    "mAssetName='" + assetName + '\'' +
                    ", mPrizeDelta='" + prizeDelta + '\'' +
                    ", mPrizeTotal='" + prizeTotal + '\'' +
                    '}';
        }
    }
}
