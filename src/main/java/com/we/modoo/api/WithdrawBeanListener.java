/*
 * Turns a JSON HTTP reply into a WithdrawBean and reports the result to the CommonCallback.
 * Transport failures, nonzero server codes and unparseable bodies end in onFailed; a zero code
 * with readable data ends in onSuccess.
 */
package com.we.modoo.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.withdraw.WithdrawBean;
import com.prirato.base.http.JsonRequestHelper;

import org.json.JSONObject;

public class WithdrawBeanListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public WithdrawBeanListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code) {
        callback.onFailed(code, "Network err");
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int respCode = jsonObject.optInt("code");
            // Zero means success; any other code goes to the caller with the server's msg text.
            if (respCode == 0) {
                WithdrawBean item = WithdrawBean.fromJson(jsonObject.optJSONObject("data").toString());
                if (item != null) {
                    callback.onSuccess(item);
                } else {
                    callback.onFailed(-1, "Parse error");
                }
            } else {
                callback.onFailed(respCode, jsonObject.optString("msg"));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }
}
