/*
 * Parses the strategy's JSON into three lists: mission tasks from "asset_tasks", assets from
 * "assets", and exchanges from "exchange_tasks". Each array element is turned back into a string
 * and parsed by its item class's own fromJson. Elements keep their JSON order. Any parsing
 * exception discards the whole result.
 */
package com.prirato.strategy.normal.bean;

import android.text.TextUtils;

import com.prirato.strategy.base.bean.StrategyAsset;
import com.prirato.strategy.base.bean.StrategyExchangeTask;
import com.prirato.strategy.base.bean.StrategyMissionTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The strategy's default_asset_infos: its assets, the mission tasks that pay them and the
 * exchanges between them. A missing array leaves its list empty, never null.
 */
public class NormalMissionInfo {

    public List<StrategyMissionTask> missionTaskList = new ArrayList<>();

    public List<StrategyAsset> strategyAssetList = new ArrayList<>();

    public List<StrategyExchangeTask> strategyExchangeTaskList = new ArrayList<>();

    /**
     * Returns null for empty or malformed input.
     */
    public static NormalMissionInfo fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            NormalMissionInfo info = new NormalMissionInfo();
            JSONObject obj = new JSONObject(jsonString);

            JSONArray tasks = obj.optJSONArray("asset_tasks");
            // The null check in the loop condition makes a missing or non-array "asset_tasks"
            // leave its list empty instead of failing.
            for (int i = 0; tasks != null && i < tasks.length(); i++) {
                // getJSONObject throws when an element is not an object, so {"asset_tasks":[1]}
                // makes fromJson return null, even if the other arrays are well-formed.
                info.missionTaskList.add(StrategyMissionTask.fromJson(tasks.getJSONObject(i).toString()));
            }
            JSONArray assets = obj.optJSONArray("assets");
            for (int i = 0; assets != null && i < assets.length(); i++) {
                info.strategyAssetList.add(StrategyAsset.fromJson(assets.getJSONObject(i).toString()));
            }
            JSONArray exchanges = obj.optJSONArray("exchange_tasks");
            for (int i = 0; exchanges != null && i < exchanges.length(); i++) {
                info.strategyExchangeTaskList.add(StrategyExchangeTask.fromJson(exchanges.getJSONObject(i).toString()));
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the field's own list rather than a copy, so changes made by callers show up in this
     * object.
     */
    public List<StrategyMissionTask> getMissionTaskList() {
        return missionTaskList;
    }

    public List<StrategyAsset> getStrategyAssetList() {
        return strategyAssetList;
    }

    public List<StrategyExchangeTask> getStrategyExchangeTaskList() {
        return strategyExchangeTaskList;
    }

    @Override
    public String toString() {
        // The labels keep an "m" prefix that differs from the field names, and each list's own
        // toString is wrapped in single quotes.
        return "NormalMissionInfo { " +
                "mMissionTaskList='" + missionTaskList + '\'' +
                ", mStrategyAssetList='" + strategyAssetList + '\'' +
                ", mStrategyExchangeTaskList='" + strategyExchangeTaskList + '\'' +
                '}';
    }
}
