/*
 * Reads a JSON object holding the day's exchange rate, the withdrawal channel and a phone-offer
 * flag, plus three arrays of WithdrawMission and one of WithdrawRecord. fromJson walks each array,
 * turns each element back into text and hands it to WithdrawMission.fromJson or
 * WithdrawRecord.fromJson, collecting the results in the matching list. Unlike the other beans
 * here, a failure anywhere during parsing discards the partial result and returns null. toString
 * joins the scalar fields and then the text of every list element.
 */
package com.prirato.base.bean.withdraw;

import android.text.TextUtils;

import com.we.modoo.text.StringHelper;
import com.we.modoo.util.StringBuilderHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawMissionsBean {
    public int todayExchangeRate;
    public String withdrawChannel;
    public boolean offerPhone;
    /**
     * The lists start empty, so an array missing from the JSON leaves an empty list instead of
     * null.
     */
    public List<WithdrawMission> missions = new ArrayList<>();
    public List<WithdrawRecord> records = new ArrayList<>();
    public List<WithdrawMission> cashMissions = new ArrayList<>();
    public List<WithdrawMission> cashRangeMissions = new ArrayList<>();

    /**
     * Returns null for null or empty input and whenever parsing throws. The arrays are read in the
     * order missions, cash_missions, cash_range_missions, records, and a key that is missing or
     * not an array is skipped.
     */
    public static WithdrawMissionsBean fromJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        WithdrawMissionsBean bean = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            bean = new WithdrawMissionsBean();
            bean.todayExchangeRate = jsonObject.optInt("today_exchange_rate");
            bean.withdrawChannel = jsonObject.optString("withdraw_channel");
            bean.offerPhone = jsonObject.optBoolean("withdraw_offer_phone");
            JSONArray missionJson = jsonObject.optJSONArray("missions");
            if (missionJson != null) {
                int length = missionJson.length();
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws if an element is not an object, such as a bare number,
                    // and the catch below then returns null for the whole bean.
                    JSONObject object = missionJson.getJSONObject(i);
                    // Each element is serialized and parsed again because WithdrawMission.fromJson
                    // accepts only text.
                    WithdrawMission mission = WithdrawMission.fromJson(object.toString());
                    bean.missions.add(mission);
                }
            }

            JSONArray cashMissionJson = jsonObject.optJSONArray("cash_missions");
            if (cashMissionJson != null) {
                int length = cashMissionJson.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = cashMissionJson.getJSONObject(i);
                    // Same element handling as the missions loop, collecting into cashMissions.
                    WithdrawMission mission = WithdrawMission.fromJson(object.toString());
                    bean.cashMissions.add(mission);
                }
            }

            JSONArray cashRangeMissionJson = jsonObject.optJSONArray("cash_range_missions");
            if (cashRangeMissionJson != null) {
                int length = cashRangeMissionJson.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = cashRangeMissionJson.getJSONObject(i);
                    // Same element handling again, collecting into cashRangeMissions.
                    WithdrawMission mission = WithdrawMission.fromJson(object.toString());
                    bean.cashRangeMissions.add(mission);
                }
            }
            JSONArray recordJson = jsonObject.optJSONArray("records");
            if (recordJson != null) {
                int length = recordJson.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = recordJson.getJSONObject(i);
                    // Records go through WithdrawRecord.fromJson with the same serialize-and-parse
                    // step.
                    WithdrawRecord record = WithdrawRecord.fromJson(object.toString());
                    bean.records.add(record);
                }
            }
        } catch (Exception e) {
            // Returning null here, instead of the bean built so far, means callers never see lists
            // filled from only some of the arrays.
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    public List<WithdrawMission> getCashMissions() {
        return cashMissions;
    }

    public List<WithdrawMission> getCashRangeMissions() {
        return cashRangeMissions;
    }

    public List<WithdrawMission> getMissions() {
        return missions;
    }

    public List<WithdrawRecord> getRecords() {
        return records;
    }

    public int getTodayExchangeRate() {
        return todayExchangeRate;
    }

    public String getWithdrawChannel() {
        return withdrawChannel;
    }

    public boolean isOfferPhone() {
        return offerPhone;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.newBuilder("WithdrawMissionsBean { mTodayExchangeRate='");
        StringBuilderHelper.appendTriple(builder, todayExchangeRate, '\'', ", mWithdrawChannel='");
        StringBuilderHelper.appendWithSeparator(builder, withdrawChannel, '\'', ", mOfferPhone='");
        // From here the text is rebuilt as a String at each step. Elements follow in the order
        // missions, cash missions, cash-range missions, records, each added through its own
        // toString and followed by a quote.
        String result = builder.append(offerPhone).append('\'').toString();
        for (WithdrawMission mission : missions) {
            result = StringHelper.concat(result, ", ").append(mission.toString()).append('\'').toString();
        }
        for (WithdrawMission mission : cashMissions) {
            result = StringHelper.concat(result, ", ").append(mission.toString()).append('\'').toString();
        }
        for (WithdrawMission mission : cashRangeMissions) {
            result = StringHelper.concat(result, ", ").append(mission.toString()).append('\'').toString();
        }
        for (WithdrawRecord record : records) {
            result = StringHelper.concat(result, ", ").append(record.toString()).append('\'').toString();
        }
        // The closing brace comes after all list elements. With four empty lists, the output ends
        // right after the offerPhone value and its quote.
        return StringHelper.appendChar(result, '}');
    }
}
