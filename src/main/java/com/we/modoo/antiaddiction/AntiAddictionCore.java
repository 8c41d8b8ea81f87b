package com.we.modoo.antiaddiction;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.we.modoo.user.UserInfo;
import com.we.modoo.util.SdkLog;

import java.lang.ref.WeakReference;

/**
 * The anti-addiction state shared by the app and the dialogs: the current user, the activity and
 * the app's result listener.
 */
public class AntiAddictionCore {
    public static UserInfo userInfo;
    public static WeakReference<Activity> activity;
    public static AntiAddictionConfig.AntiAddictionResultListener listener;
    public static boolean initialized;
    public static boolean foreignUser;
    public static Handler handler = GameHandlerHolder.handler;

    /** Keeps a restored user of the same id, saves the user and reports the login (500). */
    public static void setCurrentUser(String userId, int type) {
        if (userInfo == null || !userId.equals(userInfo.userId)) {
            userInfo = new UserInfo(userId, type);
        }
        saveUser();
        SdkLog.debug("current user " + userId + " type " + userInfo.type);
        handler.sendMessage(handler.obtainMessage(500, ""));
    }

    /** Saves the user to the store that SavedUser.restore reads at the next init. */
    public static void saveUser() {
        AntiAddictionConfig.appContext.getSharedPreferences("antiaddiction_user_info", Context.MODE_PRIVATE).edit()
                .putString("user_id", userInfo.userId)
                .putInt("type", userInfo.type)
                .putString("identity", userInfo.identity)
                .apply();
    }

    public static void logout() {
        SdkLog.debug("logout " + (userInfo == null ? null : userInfo.userId));
        userInfo = null;
        foreignUser = false;
    }
}
