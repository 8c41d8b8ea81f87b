/*
 * Models a user account read from a JSON string: profile fields, WeChat binding data, coin and
 * cash balances and status flags. fromJson fills every field with an opt call, so absent keys fall
 * back to defaults. It passes the nested wechat object to WechatBean.fromJson. toString builds a
 * quoted, field-by-field dump that includes the nested WechatBean text.
 */
package com.prirato.base.bean.user;

import android.text.TextUtils;

import com.we.modoo.text.StringHelper;
import com.we.modoo.util.StringBuilderHelper;

import org.json.JSONObject;

public class UserBean {
    public static final int USER_GENDER_MALE = 1;
    public static final int USER_GENDER_FEMALE = 2;

    public String id;
    public String name;
    public String avatar;
    /**
     * Compare against USER_GENDER_MALE or USER_GENDER_FEMALE. fromJson leaves 0 when the gender
     * key is absent or not numeric, and 0 matches neither constant.
     */
    public int gender;
    public String deviceId;
    public String phone;
    public String wechatOpenId;
    public String wechatAppId;
    public String wechatBindTime;
    public int coins;
    public double cash;
    public boolean enabled;
    public boolean hasWithdraw;
    public String installAt;
    public WechatBean wechat;
    public boolean newUser;

    /**
     * Returns null for null or empty input, and for text the JSONObject constructor rejects,
     * because the instance is created only after parsing succeeds. Absent string keys become empty
     * strings, absent numbers 0 and absent booleans false.
     */
    public static UserBean fromJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        UserBean userBean = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            userBean = new UserBean();
            userBean.id = jsonObject.optString("id");
            userBean.name = jsonObject.optString("name");
            userBean.avatar = jsonObject.optString("avatar");
            userBean.gender = jsonObject.optInt("gender");
            userBean.phone = jsonObject.optString("phone");
            userBean.deviceId = jsonObject.optString("device_id");
            userBean.wechatOpenId = jsonObject.optString("wechat_openid");
            userBean.wechatAppId = jsonObject.optString("wechat_appid");
            userBean.wechatBindTime = jsonObject.optString("wechat_bound_at");
            // The explicit 0 fallback also covers a cash value that is present but not numeric.
            userBean.cash = jsonObject.optDouble("cash", 0d);
            // The coins field is read from the singular key coin.
            userBean.coins = jsonObject.optInt("coin");
            userBean.enabled = jsonObject.optBoolean("is_enabled");
            userBean.hasWithdraw = jsonObject.optBoolean("has_withdrawn");
            userBean.installAt = jsonObject.optString("installed_at");
            userBean.newUser = jsonObject.optBoolean("is_new");
            // optJSONObject yields null when wechat is missing or is not an object, which leaves
            // the wechat field null. Otherwise the object is turned back into text and parsed
            // again by WechatBean.fromJson.
            JSONObject wechatJson = jsonObject.optJSONObject("wechat");
            if (wechatJson != null) {
                userBean.wechat = WechatBean.fromJson(wechatJson.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userBean;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getCash() {
        return cash;
    }

    public int getCoins() {
        return coins;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getInstallAt() {
        return installAt;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getWechatBindTime() {
        return wechatBindTime;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHasWithdraw() {
        return hasWithdraw;
    }

    public boolean isNew() {
        return newUser;
    }

    @Override
    public String toString() {
        // An absent WechatBean prints as an empty quoted value instead of null.
        String wechatString = "";
        if (wechat != null) {
            wechatString = wechat.toString();
        }
        StringBuilder builder = StringHelper.newBuilder("UserBean { id='");
        StringBuilderHelper.appendWithSeparator(builder, id, '\'', ", mName='");
        StringBuilderHelper.appendWithSeparator(builder, name, '\'', ", mAvatar='");
        StringBuilderHelper.appendWithSeparator(builder, avatar, '\'', ", mGender='");
        StringBuilderHelper.appendTriple(builder, gender, '\'', ", mDeviceId='");
        StringBuilderHelper.appendWithSeparator(builder, deviceId, '\'', ", mPhone='");
        StringBuilderHelper.appendWithSeparator(builder, phone, '\'', ", mWechatOpenId='");
        StringBuilderHelper.appendWithSeparator(builder, wechatOpenId, '\'', ", mWechatAppId='");
        StringBuilderHelper.appendWithSeparator(builder, wechatAppId, '\'', ", mWechatBindTime='");
        StringBuilderHelper.appendWithSeparator(builder, wechatBindTime, '\'', ", mCoins='");
        StringBuilderHelper.appendTriple(builder, coins, '\'', ", mCash='");
        StringHelper.appendDouble(builder, cash, '\'', ", isEnabled='");
        // The remaining fields are appended directly. StringBuilder.append prints booleans as true
        // or false and would print a null installAt as null.
        return builder.append(enabled).append('\'')
                .append(", hasWithdraw='").append(hasWithdraw).append('\'')
                .append(", mInstallAt='").append(installAt).append('\'')
                .append(", mWechat='").append(wechatString).append('\'')
                .append(", isNew='").append(newUser).append('\'')
                .append('}').toString();
    }
}
