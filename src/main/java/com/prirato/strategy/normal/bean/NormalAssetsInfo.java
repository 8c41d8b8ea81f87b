/*
 * Parses an asset summary made of a user id, a strategy id, test group fields, a list of asset
 * entries and a list of withdraw records. Each array element is handed as JSON text to its own
 * fromJson. Any parse exception anywhere makes the method return null, not a partial object.
 */
package com.prirato.strategy.normal.bean;

import android.text.TextUtils;

import com.prirato.strategy.base.bean.StrategyWithdrawRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NormalAssetsInfo {

    public String uid;

    public String strategyId;

    public String abGroup;

    public int abId;

    /**
     * Lists start empty, so with no "asset_info" or "withdraw_records" array the getters return
     * empty lists rather than null.
     */
    public List<NormalAssetStock> assetStockList = new ArrayList<>();

    public List<StrategyWithdrawRecord> withdrawRecords = new ArrayList<>();

    public NormalAssetsInfo() {
    }

    public static NormalAssetsInfo fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        NormalAssetsInfo assetsInfo = null;
        try {
            assetsInfo = new NormalAssetsInfo();
            JSONObject obj = new JSONObject(jsonString);

            assetsInfo.uid = obj.optString("uid");
            // Read with optString, so a numeric id such as 12 comes back as "12"; a missing ab_id
            // gives 0.
            assetsInfo.strategyId = obj.optString("strategy_id");
            assetsInfo.abGroup = obj.optString("ab_group");
            assetsInfo.abId = obj.optInt("ab_id");

            JSONArray assetInfos = obj.optJSONArray("asset_info");
            if (assetInfos != null) {
                for (int i = 0; i < assetInfos.length(); i++) {
                    // getJSONObject throws if an element is not an object, e.g. a bare number, and
                    // the catch then discards the whole result.
                    JSONObject tmpJSONObj = assetInfos.getJSONObject(i);
                    NormalAssetStock assetItem = NormalAssetStock.fromJson(tmpJSONObj.toString());
                    assetsInfo.assetStockList.add(assetItem);
                }
            }

            JSONArray withdraws = obj.optJSONArray("withdraw_records");
            if (withdraws != null) {
                for (int i = 0; i < withdraws.length(); i++) {
                    JSONObject tmpJSONObj = withdraws.getJSONObject(i);
                    StrategyWithdrawRecord withdrawItem = StrategyWithdrawRecord.fromJson(tmpJSONObj.toString());
                    // Each result is added as returned, with no filtering, so the list has one
                    // item per array element.
                    assetsInfo.withdrawRecords.add(withdrawItem);
                }
            }

            return assetsInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAbGroup() {
        return abGroup;
    }

    public int getAbId() {
        return abId;
    }

    public List<NormalAssetStock> getAssetStockList() {
        return assetStockList;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getUid() {
        return uid;
    }

    public List<StrategyWithdrawRecord> getWithdrawRecords() {
        return withdrawRecords;
    }

    @Override
    public String toString() {
        return "StrategyInfo { " +
                "mUid='" + uid + '\'' +
                ", mStrategyId='" + strategyId + '\'' +
                ", mTestGroup='" + abGroup + '\'' +
                '}';
    }
}
