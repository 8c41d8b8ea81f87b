/*
 * Describes one withdrawal option read from a JSON object: id, cost type, amount, cash range,
 * limit, display text and description, plus the confirm, scene and free values.
 * WithdrawMissionsBean.fromJson builds one per element of each of its three mission arrays.
 * toString prints every field for logging.
 */
package com.prirato.base.bean.withdraw;

import android.text.TextUtils;

import com.we.modoo.text.StringHelper;
import com.we.modoo.util.StringBuilderHelper;

import org.json.JSONObject;

public class WithdrawMission {
    public double minCash;
    public double maxCash;
    public String scene;
    public boolean free;
    public double mAmount;
    public String mCostType;
    public String mDescription;
    public String mId;
    public int mLimit;
    public boolean mNeedConfirm;
    public String mText;

    /**
     * Returns null for null or empty input, or for text the JSONObject constructor rejects. Absent
     * numbers default to 0, absent strings to empty and absent booleans to false. So a mission
     * with no min_cash or max_cash key reports a range of 0.0 to 0.0.
     */
    public static WithdrawMission fromJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        WithdrawMission missionBean = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            missionBean = new WithdrawMission();
            missionBean.mId = jsonObject.optString("id");
            missionBean.mCostType = jsonObject.optString("cost_type");
            missionBean.mAmount = jsonObject.optDouble("amount", 0d);
            missionBean.minCash = jsonObject.optDouble("min_cash", 0d);
            missionBean.maxCash = jsonObject.optDouble("max_cash", 0d);
            missionBean.mLimit = jsonObject.optInt("limit");
            missionBean.mText = jsonObject.optString("text");
            missionBean.mDescription = jsonObject.optString("description");
            // mNeedConfirm is filled from the cost key, so isNeedConfirm reports that key's
            // boolean value.
            missionBean.mNeedConfirm = jsonObject.optBoolean("cost");
            missionBean.scene = jsonObject.optString("scene");
            missionBean.free = jsonObject.optBoolean("is_free");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return missionBean;
    }

    public double getAmount() {
        return mAmount;
    }

    public String getCostType() {
        return mCostType;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getId() {
        return mId;
    }

    public int getLimit() {
        return mLimit;
    }

    public double getMaxCash() {
        return maxCash;
    }

    public double getMinCash() {
        return minCash;
    }

    public String getScene() {
        return scene;
    }

    public String getText() {
        return mText;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isNeedConfirm() {
        return mNeedConfirm;
    }

    @Override
    public String toString() {
        // The text is headed WithdrawConfig rather than the class name, so log searches need that
        // label.
        StringBuilder builder = StringHelper.newBuilder("WithdrawConfig {mId='");
        StringBuilderHelper.appendWithSeparator(builder, mId, '\'', ", mCostType='");
        StringBuilderHelper.appendWithSeparator(builder, mCostType, '\'', ", mAmount='");
        StringHelper.appendDouble(builder, mAmount, '\'', ", mMinCash='");
        StringHelper.appendDouble(builder, minCash, '\'', ", mMaxCash='");
        StringHelper.appendDouble(builder, maxCash, '\'', ", mLimit='");
        StringBuilderHelper.appendTriple(builder, mLimit, '\'', ", mText='");
        StringBuilderHelper.appendWithSeparator(builder, mText, '\'', ", mDescription='");
        StringBuilderHelper.appendWithSeparator(builder, mDescription, '\'', ", mNeedConfirm='");
        // The boolean is appended directly and the mScene label is added by hand before the helper
        // call resumes for scene.
        builder.append(mNeedConfirm);
        builder.append('\'');
        builder.append(", mScene='");
        StringBuilderHelper.appendWithSeparator(builder, scene, '\'', ", mIsFree='");
        return builder.append(free).append('\'')
                .append('}').toString();
    }
}
