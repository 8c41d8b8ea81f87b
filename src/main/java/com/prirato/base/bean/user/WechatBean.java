/*
 * Holds WeChat profile data read from a JSON string: app, open and union ids, nickname, sex,
 * province, city, country and headimgurl. UserBean.fromJson builds one from its nested wechat
 * object. fromJson reads each field with an opt call, and toString prints every field in quotes.
 */
package com.prirato.base.bean.user;

import android.text.TextUtils;

import com.we.modoo.text.StringHelper;
import com.we.modoo.util.StringBuilderHelper;

import org.json.JSONObject;

public class WechatBean {
    public String appId;
    public String openId;
    public String unionId;
    public String nickName;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;

    /**
     * Returns null for null or empty input, or for JSON the constructor rejects. The keys are
     * lower-case without separators, such as openid, unionid and headimgurl. Missing keys give
     * empty strings, and a missing sex gives 0.
     */
    public static WechatBean fromJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        WechatBean wechatBean = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            wechatBean = new WechatBean();
            wechatBean.appId = jsonObject.optString("appid");
            wechatBean.openId = jsonObject.optString("openid");
            wechatBean.unionId = jsonObject.optString("unionid");
            wechatBean.nickName = jsonObject.optString("nickname");
            wechatBean.headimgurl = jsonObject.optString("headimgurl");
            wechatBean.province = jsonObject.optString("province");
            wechatBean.sex = jsonObject.optInt("sex");
            wechatBean.city = jsonObject.optString("city");
            wechatBean.country = jsonObject.optString("country");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wechatBean;
    }

    public String getAppId() {
        return appId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getProvince() {
        return province;
    }

    public int getSex() {
        return sex;
    }

    public String getUnionId() {
        return unionId;
    }

    @Override
    public String toString() {
        // Fields print in a different order from the declarations: headimgurl and province come
        // before sex, city and country.
        StringBuilder builder = StringHelper.newBuilder("Wechat {mAppId='");
        StringBuilderHelper.appendWithSeparator(builder, appId, '\'', ", mOpenId='");
        StringBuilderHelper.appendWithSeparator(builder, openId, '\'', ", mUnionId='");
        StringBuilderHelper.appendWithSeparator(builder, unionId, '\'', ", mNickName='");
        StringBuilderHelper.appendWithSeparator(builder, nickName, '\'', ", mHeadimgurl='");
        StringBuilderHelper.appendWithSeparator(builder, headimgurl, '\'', ", mProvince='");
        StringBuilderHelper.appendWithSeparator(builder, province, '\'', ", mSex='");
        StringBuilderHelper.appendTriple(builder, sex, '\'', ", mCity='");
        StringBuilderHelper.appendWithSeparator(builder, city, '\'', ", mCountry='");
        return StringHelper.appendClosing(builder, country, '\'', '}');
    }
}
