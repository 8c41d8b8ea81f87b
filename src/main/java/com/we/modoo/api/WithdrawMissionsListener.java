/*
 * Same flow as the WithdrawBean listener, but parses the data object into a WithdrawMissionsBean.
 * Network failure, a nonzero code, a null bean and any thrown parse problem each become one
 * onFailed call.
 */
package com.we.modoo.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.withdraw.WithdrawMissionsBean;
import com.prirato.base.http.JsonRequestHelper;

import org.json.JSONObject;

public class WithdrawMissionsListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public WithdrawMissionsListener(CommonCallback callback) {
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
            if (respCode == 0) {
                // A missing data field gives null from optJSONObject, so toString throws and the
                // catch below reports it.
                WithdrawMissionsBean item = WithdrawMissionsBean.fromJson(jsonObject.optJSONObject("data").toString());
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
