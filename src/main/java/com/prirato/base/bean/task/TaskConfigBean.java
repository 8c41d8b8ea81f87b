/*
 * Turns one task configuration JSON object into a flat bean of public fields with getters. Nothing
 * here validates or relates the values, so the limit, bonus, cost and multiply settings are read
 * exactly as given.
 */
package com.prirato.base.bean.task;

import android.text.TextUtils;

import org.json.JSONObject;

public class TaskConfigBean {

    public String id;
    public String name;
    public String limitType;
    public int limit;
    public String bonusType;
    public double bonus;
    public double bonusMax;
    /**
     * Kept as Object because it is read with opt, which returns the raw JSON value untouched. It
     * is null when the key is absent and otherwise whatever type the JSON held.
     */
    public Object costType;
    public int cost;
    public boolean supportClientControl;
    public boolean supportMultiply;
    public int maxMultiply;

    /**
     * Returns null on null or empty input or on unparseable JSON. Otherwise every field is set,
     * with missing keys falling back by type to 0, 0.0, false or an empty string.
     */
    public static TaskConfigBean fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            TaskConfigBean bean = new TaskConfigBean();
            bean.id = jsonObject.optString("id");
            bean.name = jsonObject.optString("name");
            bean.limitType = jsonObject.optString("limit_type");
            bean.limit = jsonObject.optInt("limit");
            bean.bonusType = jsonObject.optString("bonus_type");
            // The explicit 0.0 fallback matters because optDouble without one returns NaN for an
            // absent or non-numeric bonus.
            bean.bonus = jsonObject.optDouble("bonus", 0.0D);
            bean.bonusMax = jsonObject.optDouble("bonus_max", 0.0D);
            bean.costType = jsonObject.opt("cost_type");
            bean.cost = jsonObject.optInt("cost");
            // optBoolean also accepts the strings "true" and "false" in any case; any other value
            // gives false.
            bean.supportClientControl = jsonObject.optBoolean("support_client_control");
            bean.supportMultiply = jsonObject.optBoolean("support_multiply");
            // A missing max_multiply reads as 0, which cannot be told apart from an explicit zero.
            bean.maxMultiply = jsonObject.optInt("max_multiply");
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public double getBonus() {
        return bonus;
    }

    public double getBonusMax() {
        return bonusMax;
    }

    public String getBonusType() {
        return bonusType;
    }

    public int getCost() {
        return cost;
    }

    public Object getCostType() {
        return costType;
    }

    public String getId() {
        return id;
    }

    public int getLimit() {
        return limit;
    }

    public String getLimitType() {
        return limitType;
    }

    public int getMaxMultiply() {
        return maxMultiply;
    }

    public String getName() {
        return name;
    }

    public boolean isSupportClientControl() {
        return supportClientControl;
    }

    public boolean isSupportMultiply() {
        return supportMultiply;
    }

    @Override
    public String toString() {
        return "TaskConfigBean { "
                + "mId='" + id + '\''
                + ", mName='" + name + '\''
                + ", mLimitType='" + limitType + '\''
                + ", mLimit='" + limit + '\''
                + ", mBonusType='" + bonusType + '\''
                + ", mBonus='" + bonus + '\''
                + ", mBonusMax='" + bonusMax + '\''
                + ", mCostType='" + costType + '\''
                + ", mCost='" + cost + '\''
                + ", mSupportMultiply='" + supportMultiply + '\''
                + ", mSupportClientControl='" + supportClientControl + '\''
                + ", mMaxMultiply='" + maxMultiply + '\''
                + '}';
    }
}
