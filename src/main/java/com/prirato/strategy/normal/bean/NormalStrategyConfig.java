/*
 * Parses a strategy configuration whose fields sit under a top-level "strategy" object. Scalar
 * settings go into the inherited StrategyConfig members, "default_asset_infos" into a
 * NormalMissionInfo, and "default_withdraw_conf.tasks" into a list of withdraw tasks. Any
 * exception yields null rather than a partly filled config.
 */
package com.prirato.strategy.normal.bean;

import android.text.TextUtils;

import com.prirato.strategy.base.bean.StrategyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NormalStrategyConfig extends StrategyConfig {

    public NormalMissionInfo missionTaskInfo;

    public List<NormalStrategyWithdrawTask> withdrawTaskList = new ArrayList<>();

    public NormalStrategyConfig() {
    }

    public static NormalStrategyConfig fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        NormalStrategyConfig strategyConfig = null;
        try {
            strategyConfig = new NormalStrategyConfig();
            JSONObject resultObj = new JSONObject(jsonString);
            // If "strategy" is absent, obj is null and the next line throws, so the method returns
            // null.
            JSONObject obj = resultObj.optJSONObject("strategy");

            strategyConfig.mId = obj.optString("id");
            strategyConfig.mAbId = obj.optInt("ab_id");
            strategyConfig.mAbGroup = obj.optString("ab_group");
            strategyConfig.mVersion = obj.optString("strategy_version");
            // Integers default to 0 and strings to "" when a key is missing.
            strategyConfig.mStrategyType = obj.optInt("strategy_type");
            strategyConfig.mName = obj.optString("name");
            strategyConfig.mBeginTime = obj.optString("start_time");
            strategyConfig.mEndTime = obj.optString("end_time");
            strategyConfig.mAppId = obj.optString("app_id");
            strategyConfig.mPayRemark = obj.optString("pay_remark");

            JSONObject missionTaskObj = obj.optJSONObject("default_asset_infos");
            // default_asset_infos and default_withdraw_conf are both required. A missing one makes
            // optJSONObject return null, and its dereference throws and discards the whole config.
            strategyConfig.missionTaskInfo = NormalMissionInfo.fromJson(missionTaskObj.toString());

            JSONObject withdrawConfObj = obj.optJSONObject("default_withdraw_conf");
            JSONArray withdrawTasks = withdrawConfObj.optJSONArray("tasks");
            // The tasks array itself is optional; without it withdrawTaskList stays empty. A
            // non-object element makes getJSONObject throw and voids the result.
            if (withdrawTasks != null) {
                for (int i = 0; i < withdrawTasks.length(); i++) {
                    JSONObject task = withdrawTasks.getJSONObject(i);
                    NormalStrategyWithdrawTask withdrawTaskItem = NormalStrategyWithdrawTask.fromJson(task.toString());
                    // Tasks keep the order of the JSON array, which is the order the getter
                    // returns them in.
                    strategyConfig.withdrawTaskList.add(withdrawTaskItem);
                }
            }

            return strategyConfig;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public NormalMissionInfo getMissionTaskInfo() {
        return missionTaskInfo;
    }

    public List<NormalStrategyWithdrawTask> getWithdrawTaskList() {
        return withdrawTaskList;
    }

    @Override
    public String toString() {
        return "StrategyConfig { " +
                "mId='" + mId + '\'' +
                ", mVersion='" + mVersion + '\'' +
                ", mStrategyType='" + mStrategyType + '\'' +
                ", mName='" + mName + '\'' +
                ", mBeginTime='" + mBeginTime + '\'' +
                ", mEndTime='" + mEndTime + '\'' +
                ", mAppId='" + mAppId + '\'' +
                ", mPayRemark='" + mPayRemark + '\'' +
                ", mMissionTaskInfo='" + missionTaskInfo + '\'' +
                '}';
    }
}
