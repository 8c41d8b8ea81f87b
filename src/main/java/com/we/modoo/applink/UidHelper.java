package com.we.modoo.applink;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This install's user id for the ad events: made once and kept.
 */
public class UidHelper {

    public static synchronized String getUid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("nath_uid", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
