/*
 * Holds a user id, token and refresh time read from a JSON string, with getters and a toString for
 * logging.
 */
package com.prirato.base.bean.user;

import android.text.TextUtils;

import com.we.modoo.text.StringHelper;
import com.we.modoo.util.StringBuilderHelper;

import org.json.JSONObject;

public class UserTokenBean {
    public String userId;
    public String token;
    public long refreshTime;

    /**
     * Returns null for null or empty input or malformed JSON, because the instance is created only
     * after the JSONObject constructor succeeds. A missing refresh_time gives 0 through optLong,
     * and missing strings give empty strings.
     */
    public static UserTokenBean fromJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        UserTokenBean userTokenBean = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            userTokenBean = new UserTokenBean();
            userTokenBean.userId = jsonObject.optString("user_id");
            userTokenBean.token = jsonObject.optString("token");
            userTokenBean.refreshTime = jsonObject.optLong("refresh_time");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userTokenBean;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.newBuilder("UserTokenBean {mUserId='");
        StringBuilderHelper.appendWithSeparator(builder, userId, '\'', ", mToken='");
        StringBuilderHelper.appendWithSeparator(builder, token, '\'', ", mRefreshTime='");
        // refreshTime is appended directly as a long, closing the quote that the previous label
        // opened.
        return builder.append(refreshTime).append('\'')
                .append('}').toString();
    }
}
