/*
 * Maps a flat JSON object with user_id, day, coin, count and version keys into public fields,
 * readable directly or through the getters.
 */
package com.prirato.base.bean.task;

import android.text.TextUtils;

import org.json.JSONObject;

public class TaskCoinsBean {

    public String userId;
    public String day;
    public int coin;
    public int count;
    public String version;

    /**
     * Null or empty input and malformed JSON both yield null, the latter after printing the stack
     * trace. Absent keys do not fail: numbers default to 0 and strings come back empty rather than
     * null.
     */
    public static TaskCoinsBean fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            TaskCoinsBean bean = new TaskCoinsBean();
            bean.userId = jsonObject.optString("user_id");
            bean.day = jsonObject.optString("day");
            // optInt also coerces numeric strings, so "5" becomes 5; a non-numeric value becomes
            // 0.
            bean.coin = jsonObject.optInt("coin");
            bean.count = jsonObject.optInt("count");
            bean.version = jsonObject.optString("version");
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCoin() {
        return coin;
    }

    public int getCount() {
        return count;
    }

    public String getDay() {
        return day;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "TaskCoinsBean { "
                + "mUserId='" + userId + '\''
                + ", mDay='" + day + '\''
                + ", mCoin='" + coin + '\''
                + ", mCount='" + count + '\''
                + ", mVersion='" + version + '\''
                + '}';
    }
}
