/*
 * Parses a JSON object holding a mission_id, a count, and begin and end strings; the begin and end
 * keys land in fields named beginTime and endTime.
 */
package com.prirato.base.bean.task;

import android.text.TextUtils;

import org.json.JSONObject;

public class TaskCountBean {

    public String missionId;
    public int count;
    public String beginTime;
    public String endTime;

    /**
     * Null or empty input, or JSON that fails to parse, gives null. Otherwise all four fields are
     * set, with count 0 and empty strings for absent keys.
     */
    public static TaskCountBean fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            TaskCountBean bean = new TaskCountBean();
            bean.missionId = jsonObject.optString("mission_id");
            bean.count = jsonObject.optInt("count");
            // The times stay as the raw strings from the JSON; no date parsing happens here.
            bean.beginTime = jsonObject.optString("begin");
            bean.endTime = jsonObject.optString("end");
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getCount() {
        return count;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMissionId() {
        return missionId;
    }

    @Override
    public String toString() {
        return "TaskCountBean { "
                + "mMissionId='" + missionId + '\''
                + ", mCount='" + count + '\''
                + ", mBeginTime='" + beginTime + '\''
                + ", mEndTime='" + endTime + '\''
                + '}';
    }
}
