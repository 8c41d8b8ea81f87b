/*
 * Parses a token reply into a UserTokenBean and passes it to the callback. Code 0 leads to the
 * data object being parsed, another code forwards the server's code and msg, and a failed request
 * forwards its HTTP status.
 */
package com.we.modoo.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.user.UserTokenBean;
import com.prirato.base.http.JsonRequestHelper;

import org.json.JSONObject;

public class UserTokenListener implements JsonRequestHelper.OnRequestListener{
    public final CommonCallback callback;

    public UserTokenListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int status_code) {
        callback.onFailed(status_code, "Network err");
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject response = new JSONObject(result);
            int code = response.optInt("code");
            if (code == 0) {
                JSONObject dataJO = response.optJSONObject("data");
                // dataJO is null when the reply has no data, so this line throws and the catch
                // reports -1 with "Parse info error". A null token bean is reported as -1 with
                // "Parse error".
                UserTokenBean userToken = UserTokenBean.fromJson(dataJO.toString());
                if (userToken != null) {
                    callback.onSuccess(userToken);
                } else {
                    callback.onFailed(-1, "Parse error");
                }
            } else {
                String msg = response.optString("msg");
                callback.onFailed(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        } catch (Error e) {
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }
}
