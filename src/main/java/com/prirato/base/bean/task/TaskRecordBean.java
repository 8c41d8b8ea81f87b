/*
 * Models one task record parsed from a JSON object. RecentDaysTaskBean fills its records list with
 * these, and TaskRewardedBean keeps one in its record field. Values are stored as they arrive,
 * with no checks across fields.
 */
package com.prirato.base.bean.task;

import android.text.TextUtils;

import org.json.JSONObject;

public class TaskRecordBean {

    public String id;
    public String userId;
    public String missionId;
    public String bonusType;
    public double bonus;
    public int multiply;
    /**
     * Object because opt returns the raw JSON value. It is null when cost_type is absent, so
     * callers must check its runtime type before use.
     */
    public Object costType;
    public double cost;
    public String executedAt;
    /**
     * The same raw opt value as costType: null when multiply_at is missing, and otherwise possibly
     * a string, a number or another JSON value.
     */
    public Object multiplyAt;
    public String time;

    /**
     * Returns null for null or empty input and for malformed JSON. Both callers pass
     * JSONObject.toString output, which is never empty, so they get null only when parsing throws.
     */
    public static TaskRecordBean fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            TaskRecordBean bean = new TaskRecordBean();
            bean.id = jsonObject.optString("id");
            bean.userId = jsonObject.optString("user_id");
            bean.missionId = jsonObject.optString("mission_id");
            bean.bonusType = jsonObject.optString("bonus_type");
            bean.bonus = jsonObject.optDouble("bonus", 0.0D);
            bean.multiply = jsonObject.optInt("multiply");
            bean.costType = jsonObject.opt("cost_type");
            // Unlike TaskConfigBean.cost, this is read as a double with a 0.0 fallback, so a
            // missing value gives 0.0 rather than NaN.
            bean.cost = jsonObject.optDouble("cost", 0.0D);
            bean.executedAt = jsonObject.optString("executed_at");
            bean.multiplyAt = jsonObject.opt("multiply_at");
            bean.time = jsonObject.optString("time");
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public double getBonus() {
        return bonus;
    }

    public String getBonusType() {
        return bonusType;
    }

    public double getCost() {
        return cost;
    }

    public Object getCostType() {
        return costType;
    }

    public String getExecutedAt() {
        return executedAt;
    }

    public String getId() {
        return id;
    }

    public String getMissionId() {
        return missionId;
    }

    public int getMultiply() {
        return multiply;
    }

    public Object getMultiplyAt() {
        return multiplyAt;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "TaskRecordBean { "
                + "id='" + id + '\''
                + ", userId='" + userId + '\''
                + ", missionId='" + missionId + '\''
                + ", bonusType='" + bonusType + '\''
                + ", bonus='" + bonus + '\''
                + ", multiply='" + multiply + '\''
                + ", costType='" + costType + '\''
                + ", cost='" + cost + '\''
                + ", executedAt='" + executedAt + '\''
                + ", multiplyAt='" + multiplyAt + '\''
                + ", time='" + time + '\''
                + '}';
    }
}
