/*
 * Sends strategy requests to a server and reports each outcome through a CommonCallback. Four
 * methods post a JSON body: each adds strategy_id, the stored strategy_version when present, and
 * its own fields, then flattens the map into a JSONObject and posts it with generated headers. On
 * the reply each checks the server's "code": 0 is success, and any other value goes to onFailed
 * with the server's "message". getStrategyConfig instead sends a GET with the params in the URL
 * and passes the body on unparsed. Transport failures reach onFailed with code -1 and the failure
 * code as text.
 */
package com.prirato.strategy.base.core;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.strategy.base.bean.StrategyMissionResult;
import com.prirato.strategy.base.utils.LogUtil;
import com.prirato.strategy.base.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no state; every method is static and each call builds its own request.
 */
public class StrategyCoreImpl {

    /**
     * Posts a mission result and delivers the reply's "data" object as a StrategyMissionResult.
     * The caller's params map is filled in place, so after the call it still holds strategy_id,
     * any prize_amount and any strategy_version.
     */
    public static void doMission(String url, int mission_experience_id, int prize_amount, Map<String, Object> params,
                                 final CommonCallback<StrategyMissionResult> callback) {
        params.put("strategy_id", mission_experience_id);
        // -1 means no amount: with 50 the body gets "prize_amount":50, and with -1 the key is left
        // out.
        if (prize_amount != -1) {
            params.put("prize_amount", prize_amount);
        }

        // The stored version is sent only when non-empty. TextUtils.isEmpty treats null the same
        // as "", so a missing value just omits the key.
        String strategy_version = SPUtil.getDefault().getString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version");
        if (!TextUtils.isEmpty(strategy_version)) {
            params.put("strategy_version", strategy_version);
        }

        try {
            JSONObject obj = new JSONObject();
            // putOpt skips null keys and null values, so map entries holding null never appear in
            // the body.
            for (String key : params.keySet()) {
                obj.putOpt(key, params.get(key));
            }
            // An exception thrown while building or posting the request ends in the catch below,
            // which only logs it, and the callback then gets no call.
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), obj.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onSuccess(String json) {
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            LogUtil.d("StrategyBase", "the result is " + json);
                            JSONObject result = new JSONObject(json);
                            // optInt returns 0 when "code" is absent or not a number, so a body
                            // without a code is handled as success.
                            int code = result.optInt("code");
                            if(code == 0){
                               // If "data" is missing, data is null and toString throws; the catch
                               // turns that into onFailed(-1, "Parse info error").
                               JSONObject data = result.optJSONObject("data");
                               // StrategyMissionResult.fromJson is bound statically to the base
                               // class, so subclass parsers such as NormalMissionResult.fromJson
                               // are not reached through this call.
                               StrategyMissionResult info = StrategyMissionResult.fromJson(data.toString());
                                if (info != null) {
                                    callback.onSuccess(info);
                                } else {
                                    callback.onFailed(-1, "Data parse error");
                                }
                            }else{
                                String msg = result.optString("message");
                                callback.onFailed(code, msg);
                            }

                        } else {
                            callback.onFailed(-1, "Parse info error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(-1, "Parse info error");
                    }
                }
                @Override
                public void onFail(int resultCode) {
                    // Transport failures carry no server message; the result code travels as text,
                    // e.g. resultCode 404 becomes onFailed(-1, "404").
                    callback.onFailed(-1, String.valueOf(resultCode));
                }
            });
        } catch (Exception e) {
            LogUtil.d("StrategyBase", "Send ROX post request error");
            e.printStackTrace();
        }
    }


    /**
     * Starts from a fresh map from CommonHelper.generateBaseParams, so unlike doMission no caller
     * map is changed. A successful reply's "data" object is delivered as a JSON string for the
     * caller to parse.
     */
    public static void queryAssetInfo(String url, int mission_experience_id, final CommonCallback<String> callback) {
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put("strategy_id", mission_experience_id);

        String strategy_version = SPUtil.getDefault().getString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version");
        if (!TextUtils.isEmpty(strategy_version)) {
            params.put("strategy_version", strategy_version);
        }

        try {
            JSONObject obj = new JSONObject();
            for (String key : params.keySet()) {
                obj.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), obj.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onSuccess(String json) {
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            LogUtil.d("StrategyBase", "the result is " + json);
                            JSONObject result = new JSONObject(json);
                            int code = result.optInt("code");
                            if(code == 0){
                                JSONObject data = result.optJSONObject("data");
                                // The json parameter is reused to hold just the text of "data". A
                                // missing "data" throws here and is reported as "Parse info
                                // error".
                                json = data.toString();
                                if (!TextUtils.isEmpty(json)) {
                                    callback.onSuccess(json);
                                } else {
                                    callback.onFailed(-1, "Data parse error");
                                }
                            }else{
                                String msg = result.optString("message");
                                callback.onFailed(code, msg);
                            }

                        } else {
                            callback.onFailed(-1, "Parse info error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(-1, "Parse info error");
                    }
                }

                @Override
                public void onFail(int resultCode) {
                    callback.onFailed(-1, String.valueOf(resultCode));
                }
            });
        } catch (Exception e) {
            LogUtil.d("StrategyBase", "Send ROX post request error");
            e.printStackTrace();
        }
    }


    /**
     * Posts a withdraw request and reports true once the server answers with code 0; the reply's
     * data is not read. The identity fields are optional: each of realname, id_card and phone is
     * sent only when non-null and non-empty, under the keys real_name, id_card and phone.
     */
    public static void withdraw(String url, int strategy_id, String withdraw_task_id, String realname, String id_card,
                                String phone, Map<String, Object> params, final CommonCallback<Boolean> callback) {

        // These puts go into the caller's map and replace any strategy_id or withdraw_task_id it
        // already held.
        params.put("strategy_id", strategy_id);
        params.put("withdraw_task_id", withdraw_task_id);
        if (!TextUtils.isEmpty(realname)) {
            params.put("real_name", realname);
        }
        if (!TextUtils.isEmpty(id_card)) {
            params.put("id_card", id_card);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }

        String strategy_version = SPUtil.getDefault().getString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version");
        if (!TextUtils.isEmpty(strategy_version)) {
            params.put("strategy_version", strategy_version);
        }

        try {
            JSONObject obj = new JSONObject();
            for (String key : params.keySet()) {
                obj.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), obj.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onSuccess(String json) {
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            LogUtil.d("StrategyBase", "the result is " + json);
                            JSONObject result = new JSONObject(json);
                            int code = result.optInt("code");
                            if(code == 0){
                                callback.onSuccess(true);
                            }else{
                                String msg = result.optString("message");
                                callback.onFailed(code, msg);
                            }

                        } else {
                            callback.onFailed(-1, "Parse info error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(-1, "Parse info error");
                    }
                }

                @Override
                public void onFail(int resultCode) {
                    callback.onFailed(-1, String.valueOf(resultCode));
                }
            });
        } catch (Exception e) {
            LogUtil.d("StrategyBase", "Send ROX post request error");
            e.printStackTrace();
        }
    }


    /**
     * Uses the same request and reply handling as withdraw but sends no identity fields. Only
     * strategy_id, withdraw_task_id, the stored version and whatever the caller put in params are
     * sent.
     */
    public static void extremeWithdraw(String url, int strategy_id, String withdraw_task_id, Map<String, Object> params,
                                       final CommonCallback<Boolean> callback) {

        params.put("strategy_id", strategy_id);
        params.put("withdraw_task_id", withdraw_task_id);
        String strategy_version = SPUtil.getDefault().getString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version");
        if (!TextUtils.isEmpty(strategy_version)) {
            params.put("strategy_version", strategy_version);
        }

        try {
            JSONObject obj = new JSONObject();
            for (String key : params.keySet()) {
                obj.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), obj.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onSuccess(String json) {
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            LogUtil.d("StrategyBase", "the result is " + json);
                            JSONObject result = new JSONObject(json);
                            int code = result.optInt("code");
                            if(code == 0){
                                callback.onSuccess(true);
                            }else{
                                String msg = result.optString("message");
                                callback.onFailed(code, msg);
                            }

                        } else {
                            callback.onFailed(-1, "Parse info error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(-1, "Parse info error");
                    }
                }

                @Override
                public void onFail(int resultCode) {
                    callback.onFailed(-1, String.valueOf(resultCode));
                }
            });
        } catch (Exception e) {
            LogUtil.d("StrategyBase", "Send ROX post request error");
            e.printStackTrace();
        }
    }

    /**
     * Fetches the configuration with a GET. The base params plus strategy_id and version are
     * handed to HttpUtils.generateGetUrl to build the URL, and the whole response body is passed
     * on unparsed, without the "code" check the POST methods make.
     */
    public static void getStrategyConfig(String url, int strategy_id, final CommonCallback<String> callback) {
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put("strategy_id", strategy_id);

        String strategy_version = SPUtil.getDefault().getString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version");
        if (!TextUtils.isEmpty(strategy_version)) {
            params.put("strategy_version", strategy_version);
        }

        String finalUrl = HttpUtils.generateGetUrl(url, HttpUtils.generatePriraToHeader(), params);
        LogUtil.d("StrategyBase", "the final url is " + finalUrl);
        JsonRequestHelper.get(finalUrl, HttpUtils.generatePriraToHeader(), new JsonRequestHelper.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Only a null or empty body counts as failure here; any non-empty text,
                    // including a reply with a nonzero code, goes to onSuccess.
                    if (!TextUtils.isEmpty(json)) {
                        callback.onSuccess(json);
                        // The return stops the fall-through into onFailed below. An exception from
                        // callback.onSuccess skips it, so that case reaches onFailed as well.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFailed(-1, "Parse info error");
            }

            @Override
            public void onFail(int resultCode) {
                callback.onFailed(-1, String.valueOf(resultCode));
            }
        });
    }
}
