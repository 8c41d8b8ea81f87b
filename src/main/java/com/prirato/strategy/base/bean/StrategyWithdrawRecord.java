/*
 * Holds one user's withdrawal request as parsed from a JSON string by fromJson: which withdraw
 * task it belongs to, the cash amount, the day it was requested, the channel and a status code.
 * The JSON keys do not all match the field names: "amount" fills mCashAmount and "requested_day"
 * fills mRequestDay. mStatus is a plain int and is not checked against the WithdrawResult codes.
 */
package com.prirato.strategy.base.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class StrategyWithdrawRecord {

    public String mId;
    public String mWithdrawTaskId;
    public String mUserId;
    public String mPayRemark;
    public double mCashAmount;
    public String mRequestDay;
    public String mWithdrawChannel;
    public int mStatus;

    public String getId() {
        return mId;
    }

    public String getWithdrawTaskId() {
        return mWithdrawTaskId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getPayRemark() {
        return mPayRemark;
    }

    public double getCashAmount() {
        return mCashAmount;
    }

    public String getRequestDay() {
        return mRequestDay;
    }

    public String getWithdrawChannel() {
        return mWithdrawChannel;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Returns null for null or empty input and for malformed JSON. Missing strings become empty, a
     * missing or non-numeric "amount" becomes 0.0, and a missing "status" becomes 0, a value
     * outside the WithdrawResult codes, which run 1 to 5 and 100.
     */
    public static StrategyWithdrawRecord fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        StrategyWithdrawRecord record = null;
        try {
            record = new StrategyWithdrawRecord();
            JSONObject json = new JSONObject(jsonStr);
            record.mId = json.optString("id");
            record.mWithdrawTaskId = json.optString("withdraw_task_id");
            record.mUserId = json.optString("user_id");
            record.mPayRemark = json.optString("pay_remark");
            record.mCashAmount = json.optDouble("amount", 0);
            record.mRequestDay = json.optString("requested_day");
            record.mWithdrawChannel = json.optString("withdraw_channel");
            record.mStatus = json.optInt("status");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return record;
    }

    @Override
    public String toString() {
        // The label reads "NormalWithdrawRecord" rather than the class name, so log searches
        // should use that text.
        final StringBuilder sb = new StringBuilder("NormalWithdrawRecord { ");
        sb.append("mId='").append(mId).append('\'');
        sb.append(", mWithdrawTaskId='").append(mWithdrawTaskId).append('\'');
        sb.append(", mUserId='").append(mUserId).append('\'');
        sb.append(", mPayRemark='").append(mPayRemark).append('\'');
        sb.append(", mCashAmount='").append(mCashAmount).append('\'');
        sb.append(", mRequestDay='").append(mRequestDay).append('\'');
        sb.append(", mWithdrawChannel='").append(mWithdrawChannel).append('\'');
        sb.append(", mStatus='").append(mStatus).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
