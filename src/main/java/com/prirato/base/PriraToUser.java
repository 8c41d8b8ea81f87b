/*
 * Each public static method sends one GET request for a user account operation and reports the
 * result or a config failure through the CommonCallback it is given. Every method follows the same
 * path: a null check on UserAccount.getInstance(), a fixed test URL when FissionConfigManager's
 * testMode is set or a StringHelper.buildApiUrl result otherwise, and an early onFailed(-1) when
 * the URL or app key is empty. It then fills a parameter map, passes it through
 * FissionUtil.buildParametersWithSigned and sends the returned map with JsonRequestHelper.get
 * through a listener that wraps the callback. The class holds no state; context, app key and user
 * id are read from PriraTo and FissionConfigManager on each call.
 */
package com.prirato.base;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.bean.user.SpecificUserInfo;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.bean.user.UserTokenBean;
import com.prirato.base.http.FissionUtil;
import com.prirato.base.http.HttpUtils;
import com.prirato.base.http.JsonRequestHelper;
import com.we.modoo.api.BooleanResultListener;
import com.we.modoo.api.FissionConfigManager;
import com.we.modoo.api.UserAccount;
import com.we.modoo.api.UserBindListener;
import com.we.modoo.api.UserDetailListener;
import com.we.modoo.api.UserInfoListListener;
import com.we.modoo.api.UserInfoListener;
import com.we.modoo.api.UserListListener;
import com.we.modoo.api.UserLoginListener;
import com.we.modoo.api.UserTokenListener;
import com.we.modoo.util.StringHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PriraToUser {

    /**
     * get specific users info
     */
    public static void getSpecificUsersInfo(List<String> users, final CommonCallback<List<SpecificUserInfo>> callback) {
        // Throws NullPointerException when no UserAccount instance exists, before the config
        // check, so in that case the callback is never called.
        Objects.requireNonNull(UserAccount.getInstance());
        String url = null;
        final Context context = PriraTo.getContext();
        // In test mode buildApiUrl is not called at all; the app key below is still checked in
        // both branches.
        if (FissionConfigManager.getInstance().testMode) {
            url = "http://api_test.fission.example/app_login/api/v1/get_user_basic_info";
        } else {
            url = StringHelper.buildApiUrl("/app_login/api/v1/get_user_basic_info");
        }
        final String appKey = FissionConfigManager.getInstance().appKey;
        // Both url and the app key must be non-empty, even in unit-test mode. On failure the
        // callback gets code -1 and no request is sent.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String uuids = "";
        // users must hold at least one id: with an empty list the loop never runs, uuids stays ""
        // and the substring below gets an end index of -1 and throws
        // StringIndexOutOfBoundsException. A null list throws NullPointerException here.
        for (String uuid : users) {
            uuids = StringHelper.join(uuids, uuid, ",");
        }
        // drop the trailing separator
        uuids = uuids.substring(0, uuids.length() - 1);
        // The caller's own id is sent next to the joined target ids.
        map.put("user_id", FissionConfigManager.getInstance().getUserId());
        map.put("target_user_ids", uuids);
        // Only the map returned here goes into the URL; the unsigned map is not used after this
        // line.
        HashMap<String, String> paramsMap = FissionUtil.buildParametersWithSigned(context, map);
        // After the config check, this listener is the only way the callback hears of the
        // request's outcome.
        UserInfoListListener listener = new UserInfoListListener(callback);
        String fullUrl = HttpUtils.generateGetUrl(url, null, paramsMap);
        JsonRequestHelper.get(fullUrl, null, listener);
    }

    /**
     * get user info
     */
    public static void getUserInfo(final CommonCallback<UserBean> callback) {
        // Same shape as getUserToken and logout: all three send only user_id and differ just in
        // endpoint and listener type.
        Objects.requireNonNull(UserAccount.getInstance());
        String url = null;
        final Context context = PriraTo.getContext();
        if (FissionConfigManager.getInstance().testMode) {
            url = "http://api_test.fission.example/app_login/api/v1/user_info";
        } else {
            url = StringHelper.buildApiUrl("/app_login/api/v1/user_info");
        }
        final String appKey = FissionConfigManager.getInstance().appKey;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", FissionConfigManager.getInstance().getUserId());
        HashMap<String, String> paramsMap = FissionUtil.buildParametersWithSigned(context, map);
        UserDetailListener listener = new UserDetailListener(callback);
        String fullUrl = HttpUtils.generateGetUrl(url, null, paramsMap);
        JsonRequestHelper.get(fullUrl, null, listener);
    }

    /**
     * get user ranking
     */
    public static void getUserRanking(int count, int page, String condition,
                                      final CommonCallback<List<UserBean>> callback) {
        // Unlike the other getters, the ranking request sends no user_id, only count, page and
        // condition.
        Objects.requireNonNull(UserAccount.getInstance());
        String url = null;
        final Context context = PriraTo.getContext();
        if (FissionConfigManager.getInstance().testMode) {
            url = "http://api_test.fission.example/app_login/api/v1/user_ranking";
        } else {
            url = StringHelper.buildApiUrl("/app_login/api/v1/user_ranking");
        }
        final String appKey = FissionConfigManager.getInstance().appKey;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Numbers go out as decimal strings, e.g. count 20 and page 3 become "20" and "3"; no
        // range check is made, so zero or negative values are sent as they are.
        map.put("count", count + "");
        map.put("page", page + "");
        // condition is put into the map as given, with no check for null or empty.
        map.put("condition", condition);
        HashMap<String, String> paramsMap = FissionUtil.buildParametersWithSigned(context, map);
        UserListListener listener = new UserListListener(callback);
        String fullUrl = HttpUtils.generateGetUrl(url, null, paramsMap);
        JsonRequestHelper.get(fullUrl, null, listener);
    }

    /**
     * get user token
     */
    public static void getUserToken(final CommonCallback<UserTokenBean> callback) {
        Objects.requireNonNull(UserAccount.getInstance());
        String url = null;
        final Context context = PriraTo.getContext();
        if (FissionConfigManager.getInstance().testMode) {
            url = "http://api_test.fission.example/app_login/api/v1/get_access_token";
        } else {
            url = StringHelper.buildApiUrl("/app_login/api/v1/get_access_token");
        }
        final String appKey = FissionConfigManager.getInstance().appKey;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", FissionConfigManager.getInstance().getUserId());
        HashMap<String, String> paramsMap = FissionUtil.buildParametersWithSigned(context, map);
        // The token result reaches the caller as a UserTokenBean through this listener.
        UserTokenListener listener = new UserTokenListener(callback);
        String fullUrl = HttpUtils.generateGetUrl(url, null, paramsMap);
        JsonRequestHelper.get(fullUrl, null, listener);
    }

    /**
     * logout
     */
    public static void logout(final CommonCallback<Boolean> callback) {
        Objects.requireNonNull(UserAccount.getInstance());
        String url = null;
        final Context context = PriraTo.getContext();
        if (FissionConfigManager.getInstance().testMode) {
            url = "http://api_test.fission.example/app_login/api/v1/cancel";
        } else {
            url = StringHelper.buildApiUrl("/app_login/api/v1/cancel");
        }
        final String appKey = FissionConfigManager.getInstance().appKey;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", FissionConfigManager.getInstance().getUserId());
        HashMap<String, String> paramsMap = FissionUtil.buildParametersWithSigned(context, map);
        // The outcome of the cancel endpoint is reported to the caller as a Boolean.
        BooleanResultListener listener = new BooleanResultListener(callback);
        String fullUrl = HttpUtils.generateGetUrl(url, null, paramsMap);
        JsonRequestHelper.get(fullUrl, null, listener);
    }

    /**
     * register visitor
     */
    public static void registerVisitor(int initialCoins, String inviterUserId, final CommonCallback<UserBean> callback) {
        // The two register methods keep the UserAccount reference because, unlike the others, they
        // hand it to their listener along with the callback.
        UserAccount userAccount = UserAccount.getInstance();
        Objects.requireNonNull(userAccount);
        String url = null;
        final Context context = PriraTo.getContext();
        if (FissionConfigManager.getInstance().testMode) {
            url = "http://api_test.fission.example/app_login/api/v1/register";
        } else {
            url = StringHelper.buildApiUrl("/app_login/api/v1/register");
        }
        final String appKey = FissionConfigManager.getInstance().appKey;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // installed_ts is the time of this call in milliseconds as a decimal string.
        map.put("installed_ts", System.currentTimeMillis() + "");
        map.put("initial_coin", initialCoins + "");
        // is_risky is always sent as "0", and no user_id is sent by this method.
        map.put("is_risky", "0");
        // inviter_uid is left out of the map entirely when inviterUserId is null or empty, rather
        // than being sent blank.
        if (!TextUtils.isEmpty(inviterUserId)) {
            map.put("inviter_uid", inviterUserId);
        }
        HashMap<String, String> paramsMap = FissionUtil.buildParametersWithSigned(context, map);
        UserBindListener listener = new UserBindListener(userAccount, callback);
        String fullUrl = HttpUtils.generateGetUrl(url, null, paramsMap);
        JsonRequestHelper.get(fullUrl, null, listener);
    }

    /**
     * register with wechat
     * 微信登录
     */
    public static void registerWithWechat(String appId, String wechatBindCode, String inviterUserId, final CommonCallback<UserBean> callback) {
        UserAccount userAccount = UserAccount.getInstance();
        Objects.requireNonNull(userAccount);
        String url = null;
        final Context context = PriraTo.getContext();
        if (FissionConfigManager.getInstance().testMode) {
            url = "http://api_test.fission.example/app_login/api/v1/register_by_wechat";
        } else {
            url = StringHelper.buildApiUrl("/app_login/api/v1/register_by_wechat");
        }
        final String appKey = FissionConfigManager.getInstance().appKey;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Same timestamp and optional inviter rule as registerVisitor; app_id and bind_code come
        // from the caller unchecked, while bind_type is fixed to "wechat".
        map.put("installed_ts", System.currentTimeMillis() + "");
        map.put("bind_code", wechatBindCode);
        map.put("bind_type", "wechat");
        map.put("app_id", appId);
        if (!TextUtils.isEmpty(inviterUserId)) {
            map.put("inviter_uid", inviterUserId);
        }
        HashMap<String, String> paramsMap = FissionUtil.buildParametersWithSigned(context, map);
        // Like UserBindListener in registerVisitor, this listener receives the account instance as
        // well as the callback.
        UserLoginListener listener = new UserLoginListener(userAccount, callback);
        String fullUrl = HttpUtils.generateGetUrl(url, null, paramsMap);
        JsonRequestHelper.get(fullUrl, null, listener);
    }

    /**
     * bind account
     */
    public static void startBindAccount(String bindType, String appId, String bindCode,
                                        final CommonCallback<UserBean> callback) {
        Objects.requireNonNull(UserAccount.getInstance());
        String url = null;
        final Context context = PriraTo.getContext();
        if (FissionConfigManager.getInstance().testMode) {
            url = "http://api_test.fission.example/app_login/api/v1/bind";
        } else {
            url = StringHelper.buildApiUrl("/app_login/api/v1/bind");
        }
        final String appKey = FissionConfigManager.getInstance().appKey;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Binding sends the current user_id and takes bind_type from the caller; none of bindType,
        // bindCode or appId is checked for null or empty.
        map.put("user_id", FissionConfigManager.getInstance().getUserId());
        map.put("bind_type", bindType);
        map.put("bind_code", bindCode);
        map.put("app_id", appId);
        HashMap<String, String> paramsMap = FissionUtil.buildParametersWithSigned(context, map);
        // No account instance is passed here; the bound user reaches the caller as a UserBean
        // through this listener.
        UserInfoListener listener = new UserInfoListener(callback);
        String fullUrl = HttpUtils.generateGetUrl(url, null, paramsMap);
        JsonRequestHelper.get(fullUrl, null, listener);
    }
}
