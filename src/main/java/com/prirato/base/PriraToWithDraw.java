/*
 * Queries withdraw missions and submits withdraw requests, each as one GET request whose result
 * reaches a CommonCallback through a listener. The flow matches the user calls: require a
 * WithdrawManager instance, choose the test URL or a production URL, fail with code -1 on an empty
 * URL or app key, then build a parameter map, pass it through
 * FissionUtil.buildParametersWithSigned and send it with JsonRequestHelper.get. The two request
 * methods also look up the app's label to send as pay_remark, and add optional fields only when
 * they are non-empty.
 */
package com.prirato.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.prirato.base.bean.withdraw.WithdrawBean;
import com.prirato.base.bean.withdraw.WithdrawMissionsBean;
import com.prirato.base.http.FissionUtil;
import com.prirato.base.http.HttpUtils;
import com.prirato.base.http.JsonRequestHelper;
import com.we.modoo.api.FissionConfigManager;
import com.we.modoo.api.WithdrawBeanListener;
import com.we.modoo.api.WithdrawListener;
import com.we.modoo.api.WithdrawManager;
import com.we.modoo.api.WithdrawMissionsListener;
import com.we.modoo.util.StringHelper;

import java.util.HashMap;
import java.util.Objects;

public class PriraToWithDraw {

    /**
     * start to query withdraw
     */
    public static void startQueryWithdraw(final CommonCallback<WithdrawMissionsBean> callback) {
        String url = null;
        WithdrawManager withdrawManager = WithdrawManager.getInstance();
        final Context context = PriraTo.getContext();
        // Throws NullPointerException when WithdrawManager has no instance; the manager is not
        // used further, so this acts only as a guard before any callback.
        Objects.requireNonNull(withdrawManager);
        if (FissionConfigManager.getInstance().testMode) {
            url = "http://api_test.fission.example/withdraw/api/v1/get_info";
        } else {
            // The query URL comes from buildApiUrl, while the two request methods build theirs
            // from hostUrl.
            url = StringHelper.buildApiUrl("/withdraw/api/v1/get_info");
        }
        final String appKey = FissionConfigManager.getInstance().appKey;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Only user_id is sent; the mission data comes back through WithdrawMissionsListener.
        map.put("user_id", FissionConfigManager.getInstance().getUserId());
        HashMap<String, String> paramsMap = FissionUtil.buildParametersWithSigned(context, map);
        WithdrawMissionsListener listener = new WithdrawMissionsListener(callback);
        String fullUrl = HttpUtils.generateGetUrl(url, null, paramsMap);
        JsonRequestHelper.get(fullUrl, null, listener);
    }

    /**
     * request a wechat pay withdraw for the given mission
     */
    public static void startRequestWXWithdraw(String missionId, String comment, final CommonCallback<WithdrawBean> callback) {
        String url = null;
        WithdrawManager withdrawManager = WithdrawManager.getInstance();
        final Context context = PriraTo.getContext();
        Objects.requireNonNull(withdrawManager);
        if (FissionConfigManager.getInstance().testMode) {
            url = "http://api_test.fission.example/withdraw/api/v1/request_wxpay_withdraw";
        } else {
            // This URL is built on the host URL rather than the API base, yet the app key must
            // still be non-empty for the request to go out.
            url = StringHelper.append(new StringBuilder(), FissionConfigManager.getInstance().hostUrl, "/withdraw/api/v1/request_wxpay_withdraw");
        }
        final String appKey = FissionConfigManager.getInstance().appKey;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        // the app label is sent as the payment remark
        String payRemark = "";
        // Any exception or error here, including a package that cannot be found or a label that is
        // not a String, is swallowed and payRemark stays the empty string, so the request still
        // goes out.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            payRemark = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
        } catch (Error err) {
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", FissionConfigManager.getInstance().getUserId());
        // missionId is sent as given, without a null or empty check.
        map.put("mission_id", missionId);
        map.put("pay_remark", payRemark);
        // comment is omitted from the map when null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(comment)) {
            map.put("comment", comment);
        }
        HashMap<String, String> paramsMap = FissionUtil.buildParametersWithSigned(context, map);
        WithdrawBeanListener listener = new WithdrawBeanListener(callback);
        String fullUrl = HttpUtils.generateGetUrl(url, null, paramsMap);
        JsonRequestHelper.get(fullUrl, null, listener);
    }

    /**
     * request a withdraw for the given mission
     */
    public static void startRequestWithdraw(String missionId, String realName, String idCard,
                                            String phoneNo, String withdrawChannel,
                                            final CommonCallback<WithdrawBean> callback) {
        String url = null;
        WithdrawManager withdrawManager = WithdrawManager.getInstance();
        final Context context = PriraTo.getContext();
        Objects.requireNonNull(withdrawManager);
        // Same URL choice as startRequestWXWithdraw: fixed test URL, or hostUrl plus the path.
        if (FissionConfigManager.getInstance().testMode) {
            url = "http://api_test.fission.example/withdraw/api/v1/request_withdraw";
        } else {
            url = StringHelper.append(new StringBuilder(), FissionConfigManager.getInstance().hostUrl, "/withdraw/api/v1/request_withdraw");
        }
        final String appKey = FissionConfigManager.getInstance().appKey;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        // the app label is sent as the payment remark
        String payRemark = "";
        // Same label lookup as in startRequestWXWithdraw; any failure leaves pay_remark as the
        // empty string.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            payRemark = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
        } catch (Error err) {
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", FissionConfigManager.getInstance().getUserId());
        map.put("mission_id", missionId);
        // real_name and id_card are always put into the map, even when null or empty; only
        // phone_no and withdraw_channel are optional.
        map.put("real_name", realName);
        map.put("id_card", idCard);
        map.put("pay_remark", payRemark);
        if (!TextUtils.isEmpty(phoneNo)) {
            map.put("phone_no", phoneNo);
        }
        if (!TextUtils.isEmpty(withdrawChannel)) {
            map.put("withdraw_channel", withdrawChannel);
        }
        HashMap<String, String> paramsMap = FissionUtil.buildParametersWithSigned(context, map);
        // This response is handled by WithdrawListener, not WithdrawBeanListener, though both wrap
        // a WithdrawBean callback.
        WithdrawListener listener = new WithdrawListener(callback);
        String fullUrl = HttpUtils.generateGetUrl(url, null, paramsMap);
        JsonRequestHelper.get(fullUrl, null, listener);
    }
}
