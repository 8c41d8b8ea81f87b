package com.we.modoo.antiaddiction;

import android.content.Context;
import android.content.SharedPreferences;

import com.we.modoo.user.UserInfo;

/**
 * Restores the anti-addiction user that AntiAddictionCore.saveUser keeps.
 */
public class SavedUser {

    /** The saved user, or null when none is saved. */
    public static UserInfo restore(Context context) {
        SharedPreferences sp = context.getSharedPreferences("antiaddiction_user_info", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", null);
        if (userId == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo(userId, sp.getInt("type", 0));
        userInfo.identity = sp.getString("identity", null);
        return userInfo;
    }
}
