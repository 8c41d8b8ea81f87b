/*
 * Parses a JSON object holding coin and cash deltas, current coin and cash, rest figures and a
 * nested record object. The record goes to TaskRecordBean.fromJson, so the result pairs these
 * totals with one parsed TaskRecordBean.
 */
package com.prirato.base.bean.task;

import android.text.TextUtils;

import org.json.JSONObject;

public class TaskRewardedBean {

    public TaskRecordBean record;
    public int coinDelta;
    /**
     * Cash figures are doubles with 0.0 fallbacks, while coin figures are ints defaulting to 0.
     */
    public double cashDelta;
    public int currentCoin;
    public double currentCash;
    public int restCount;
    public double restBonus;

    /**
     * Returns null for null, empty or malformed input. If record is missing or is not an object,
     * optJSONObject gives null and the toString call throws; the catch then makes the whole method
     * return null.
     */
    public static TaskRewardedBean fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            TaskRewardedBean bean = new TaskRewardedBean();
            bean.coinDelta = jsonObject.optInt("coin_delta");
            bean.cashDelta = jsonObject.optDouble("cash_delta", 0.0D);
            bean.currentCoin = jsonObject.optInt("current_coin");
            bean.currentCash = jsonObject.optDouble("current_cash", 0.0D);
            bean.restCount = jsonObject.optInt("rest_count");
            // restBonus is read from the bonus key, not from a rest_bonus key.
            bean.restBonus = jsonObject.optDouble("bonus", 0.0D);
            bean.record = TaskRecordBean.fromJson(jsonObject.optJSONObject("record").toString());
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public double getCashDelta() {
        return cashDelta;
    }

    public int getCoinDelta() {
        return coinDelta;
    }

    public double getCurrentCash() {
        return currentCash;
    }

    public int getCurrentCoin() {
        return currentCoin;
    }

    public TaskRecordBean getRecord() {
        return record;
    }

    public double getRestBonus() {
        return restBonus;
    }

    public int getRestCount() {
        return restCount;
    }

    @Override
    public String toString() {
        return "SubmitTaskDataBean { "
                + "record='" + record.toString() + '\''
                + ", coinDelta='" + coinDelta + '\''
                + ", cashDelta='" + cashDelta + '\''
                + ", currentCoin='" + currentCoin + '\''
                + ", currentCash='" + currentCash + '\''
                + ", restCount='" + restCount + '\''
                + ", restBonus='" + restBonus + '\''
                + '}';
    }
}
