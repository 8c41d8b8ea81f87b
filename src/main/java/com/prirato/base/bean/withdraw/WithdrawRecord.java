/*
 * Models one withdrawal request read from JSON: ids, amount and coins, payment remark, request
 * day, channel, a numeric status with a status comment of any JSON type, and a refund flag. The
 * status constants name the review and payout stages, and getStatusString maps each one to a
 * Chinese label for display. WithdrawMissionsBean.fromJson builds one of these per element of its
 * records array.
 */
package com.prirato.base.bean.withdraw;

import android.text.TextUtils;

import com.we.modoo.text.StringHelper;
import com.we.modoo.util.StringBuilderHelper;

import org.json.JSONObject;

/**
 * Status values 1 to 5 are consecutive while success jumps to 100, so any range checks on status
 * must allow for the gap.
 */
public class WithdrawRecord {
    // 等待审核
    public static final int STATUS_WAITING_REVIEW = 1;
    // 审核通过
    public static final int STATUS_REVIEW_PASS = 2;
    // 审核驳回
    public static final int STATUS_REVIEW_REJECT = 3;
    // 等待打款
    public static final int STATUS_WAITING_REMIT = 4;
    // 打款失败
    public static final int STATUS_REMIT_FAILED = 5;
    // 提现成功
    public static final int STATUS_REMIT_SUCCESS = 100;


    public String id;
    public String userId;
    public String missionId;
    public double amount;
    public int coins;
    public String payRemark;
    public String requestedDay;
    public String withdrawChannel;
    /**
     * Compare against the STATUS_ constants. A missing status key leaves 0, which matches none of
     * them.
     */
    public int status;
    /**
     * Holds whatever opt returns: null when the key is absent, JSONObject.NULL for a JSON null, or
     * the parsed String, Number, Boolean, JSONObject or JSONArray.
     */
    public Object statusComment;
    public boolean refused;

    /**
     * Returns null for null or empty input, or for text the JSONObject constructor rejects.
     * Otherwise absent keys take the opt defaults of empty string, 0 or false.
     */
    public static WithdrawRecord fromJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        WithdrawRecord withdrawRecord = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            withdrawRecord = new WithdrawRecord();
            withdrawRecord.id = jsonObject.optString("id");
            withdrawRecord.userId = jsonObject.optString("user_id");
            withdrawRecord.missionId = jsonObject.optString("mission_id");
            withdrawRecord.amount = jsonObject.optDouble("amount", 0d);
            withdrawRecord.coins = jsonObject.optInt("coin");
            withdrawRecord.payRemark = jsonObject.optString("pay_remark");
            withdrawRecord.requestedDay = jsonObject.optString("requested_day");
            withdrawRecord.withdrawChannel = jsonObject.optString("withdraw_channel");
            withdrawRecord.status = jsonObject.optInt("status");
            withdrawRecord.statusComment = jsonObject.opt("status_comment");
            // refused is filled from the is_refunded key.
            withdrawRecord.refused = jsonObject.optBoolean("is_refunded");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return withdrawRecord;
    }

    public double getAmount() {
        return amount;
    }

    public int getCoins() {
        return coins;
    }

    public String getId() {
        return id;
    }

    public String getMissionId() {
        return missionId;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public String getRequestedDay() {
        return requestedDay;
    }

    public int getStatus() {
        return status;
    }

    public Object getStatusComment() {
        return statusComment;
    }

    /**
     * Checks status against each constant in turn, so status 100 returns the success label and
     * status 4 the remit label. Any other value, such as 0 from a missing key or 6, falls through
     * to the final default label.
     */
    public String getStatusString() {
        if (status == STATUS_WAITING_REVIEW) {
            return "等待审核";
        } else if (status == STATUS_REVIEW_PASS) {
            return "审核通过";
        } else if (status == STATUS_REVIEW_REJECT) {
            return "审核驳回";
        } else if (status == STATUS_WAITING_REMIT) {
            return "正在打款";
        } else if (status == STATUS_REMIT_FAILED) {
            return "提现失败";
        } else if (status == STATUS_REMIT_SUCCESS) {
            return "提现成功";
        }
        return "正在处理";
    }

    public String getUserId() {
        return userId;
    }

    public String getWithdrawChannel() {
        return withdrawChannel;
    }

    public boolean isRefused() {
        return refused;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.newBuilder("WithdrawRecord {mId='");
        StringBuilderHelper.appendWithSeparator(builder, id, '\'', ", mUserId='");
        StringBuilderHelper.appendWithSeparator(builder, userId, '\'', ", mMissionId='");
        StringBuilderHelper.appendWithSeparator(builder, missionId, '\'', ", mAmount='");
        StringHelper.appendDouble(builder, amount, '\'', ", mCoins='");
        StringBuilderHelper.appendTriple(builder, coins, '\'', ", mPayRemark='");
        StringBuilderHelper.appendWithSeparator(builder, payRemark, '\'', ", mRequestedDay='");
        StringBuilderHelper.appendWithSeparator(builder, requestedDay, '\'', ", mWithdrawChannel='");
        StringBuilderHelper.appendWithSeparator(builder, withdrawChannel, '\'', ", mStatus='");
        StringBuilderHelper.appendTriple(builder, status, '\'', ", mStatusComment='");
        // statusComment goes through StringBuilder.append(Object), so both an absent comment and
        // JSONObject.NULL print as null inside the quotes.
        return builder.append(statusComment).append('\'')
                .append(", mRefused='").append(refused).append('\'')
                .append('}').toString();
    }
}
