/*
 * Reads and writes per-user key-value strings on the server. Both methods pick the endpoint from
 * testMode, attach user_id, sign the parameters and send a GET request. The response goes to a
 * listener that wraps the caller's callback. With an empty URL or appKey they fail at once with
 * code -1.
 */
package com.prirato.base;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.http.FissionUtil;
import com.prirato.base.http.HttpUtils;
import com.prirato.base.http.JsonRequestHelper;
import com.we.modoo.api.FissionConfigManager;
import com.we.modoo.api.FlagResultListener;
import com.we.modoo.api.StringValueListener;
import com.we.modoo.helper.StringHelper;

import java.util.HashMap;

public class PriraToData {
    /**
     * The result arrives asynchronously through StringValueListener. Only the config-error path
     * calls the callback synchronously on the calling thread.
     */
    public static void startGetUserKVData2(String key, CommonCallback<String> callback) {
        Context context = PriraTo.getContext();
        String url = FissionConfigManager.getInstance().testMode ?
                "http://api_test.host.example/app_login/api/v1/get_user_data"
                : StringHelper.buildHostUrl("/app_login/api/v1/get_user_data");
        String appKey = FissionConfigManager.getInstance().appKey;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(appKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", FissionConfigManager.getInstance().getUserId());
            params.put("key", key);
            HashMap<String, String> maps =
                    FissionUtil.buildParametersWithSigned(context, params);

            StringValueListener listener = new StringValueListener(callback);
            JsonRequestHelper.get(HttpUtils.generateGetUrl(url, null,
                    maps), null, listener);
        } else {
            // Calls onFailed directly instead of _onFailed, so CommonCallback's message mapping is
            // not applied here.
            callback.onFailed(-1, "err fission config");
        }
    }

    /**
     * The value travels in the GET query string, not a request body. FlagResultListener turns the
     * response into the Boolean passed to callback.
     */
    public static void startStoreUserKV2Data(String key, String value,
                                             CommonCallback<Boolean> callback) {
        Context context = PriraTo.getContext();
        String url = FissionConfigManager.getInstance().testMode ?
                "http://api_test.host.example/app_login/api/v1/save_user_data"
                : StringHelper.buildHostUrl("/app_login/api/v1/save_user_data");
        String appKey = FissionConfigManager.getInstance().appKey;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(appKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", FissionConfigManager.getInstance().getUserId());
            params.put("key", key);
            params.put("value", value);
            HashMap<String, String> maps =
                    FissionUtil.buildParametersWithSigned(context, params);

            FlagResultListener listener = new FlagResultListener(callback);
            JsonRequestHelper.get(HttpUtils.generateGetUrl(url, null,
                    maps), null, listener);
        } else {
            callback.onFailed(-1, "err fission config");
        }
    }


}
