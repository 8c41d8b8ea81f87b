package com.we.modoo.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.http.JsonRequestHelper;

import org.json.JSONObject;

/**
 * Parses the bound user and records its id on the account holder and in PriraTo.
 */
public class UserBindListener implements JsonRequestHelper.OnRequestListener{
    public final CommonCallback callback;
    public final UserAccount accountHolder;

    public UserBindListener(UserAccount accountHolder, CommonCallback callback) {
        this.accountHolder = accountHolder;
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
            // A missing code reads as 0 and takes this success branch.
            if (code == 0) {
                JSONObject dataJO = response.optJSONObject("data");
                // A missing data object throws here and ends as "Parse info error".
                UserBean userBean = UserBean.fromJson(dataJO.toString());
                if (userBean != null) {
                    callback.onSuccess(userBean);
                    // Runs after the callback, so inside the callback accountHolder.userId still
                    // holds the previous id; the new id is then stored on the holder and passed to
                    // PriraTo.
                    PriraTo.setUserId(accountHolder.userId = userBean.getId());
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
