/*
 * Holds a user's id, name and avatar read from a JSON string by fromJson, with plain getters and a
 * toString for logging.
 */
package com.prirato.base.bean.user;

import android.text.TextUtils;

import com.we.modoo.text.StringHelper;
import com.we.modoo.util.StringBuilderHelper;

import org.json.JSONObject;

public class SpecificUserInfo {
    public String name;
    public String avatar;
    public String userId;

    /**
     * Returns null for null or empty input. Malformed JSON makes the JSONObject constructor throw
     * before an instance exists, so that case also returns null after the stack trace is printed.
     * Missing keys give empty strings from optString rather than null, and the id is read from the
     * user_id key.
     */
    public static SpecificUserInfo fromJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        SpecificUserInfo specificUserInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            specificUserInfo = new SpecificUserInfo();
            specificUserInfo.userId = jsonObject.optString("user_id");
            specificUserInfo.avatar = jsonObject.optString("avatar");
            specificUserInfo.name = jsonObject.optString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return specificUserInfo;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.newBuilder("SpecificUserInfo {mUserId='");
        StringBuilderHelper.appendWithSeparator(builder, userId, '\'', ", mName='");
        StringBuilderHelper.appendWithSeparator(builder, name, '\'', ", mAvatar='");
        return StringHelper.appendClosing(builder, avatar, '\'', '}');
    }
}
