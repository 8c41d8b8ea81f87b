/*
 * Parses a mission reply into the base class's prize delta and prize total, plus the name from
 * "delta_asset_name" and the current asset entries; invalid JSON gives null.
 */
package com.prirato.strategy.normal.bean;

import android.text.TextUtils;

import com.prirato.strategy.base.bean.StrategyMissionResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NormalMissionResult extends StrategyMissionResult {

    public String assetName;

    public List<NormalAssetStock> assetList = new ArrayList<>();

    public NormalMissionResult() {
    }

    /**
     * Being static, this hides rather than overrides the base fromJson, so it runs only when
     * called through NormalMissionResult itself.
     */
    public static NormalMissionResult fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        NormalMissionResult missionResult = null;
        try {
            missionResult = new NormalMissionResult();
            JSONObject obj = new JSONObject(jsonString);

            missionResult.assetName = obj.optString("delta_asset_name");
            // Amounts default to 0 when missing or non-numeric, e.g. a reply with only
            // delta_prize_amount 5 gives delta 5 and total 0.
            missionResult.mPrizeDelta = obj.optDouble("delta_prize_amount", 0);
            missionResult.mPrizeTotal = obj.optDouble("total_prize_amount", 0);

            JSONArray assetInfos = obj.optJSONArray("asset_info");
            if (assetInfos != null) {
                for (int i = 0; i < assetInfos.length(); i++) {
                    JSONObject tmpJSONObj = assetInfos.getJSONObject(i);
                    NormalAssetStock asset = NormalAssetStock.fromJson(tmpJSONObj.toString());
                    // Null entries are skipped, so assetList holds only parsed stocks and may be
                    // shorter than the array.
                    if (asset != null) {
                        missionResult.assetList.add(asset);
                    }
                }
            }

            return missionResult;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<NormalAssetStock> getAssetList() {
        return assetList;
    }

    public String getAssetName() {
        return assetName;
    }

    @Override
    public String toString() {
        return "StrategyMissionResult { " +
                "mAssetName='" + assetName + '\'' +
                " mPrizeDelta='" + mPrizeDelta + '\'' +
                ", mPrizeTotal='" + mPrizeTotal + '\'' +
                '}';
    }
}
