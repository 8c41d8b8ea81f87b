/*
 * Collects SpecificUserInfo entries from the data.items array of a successful reply and delivers
 * them as a list. A non-zero code forwards the server's code and msg, and network or parse
 * failures go to onFailed.
 */
package com.we.modoo.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.user.SpecificUserInfo;
import com.prirato.base.http.JsonRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoListListener implements JsonRequestHelper.OnRequestListener {

    public final CommonCallback callback;

    public UserInfoListListener(CommonCallback callback) {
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
                // data must be an object. If it is absent, dataJO is null and this call throws,
                // giving -1 with "Parse info error". A missing items array only gives an empty
                // list, which is still reported as success.
                JSONArray itemsJA = dataJO.optJSONArray("items");
                List<SpecificUserInfo> items = new ArrayList<>();
                if (itemsJA != null) {
                    int length = itemsJA.length();
                    for (int i = 0; i < length; i++) {
                        // A non-object element makes getJSONObject throw, so the whole reply fails
                        // rather than returning a partial list. Entries are added in array order.
                        JSONObject jo = itemsJA.getJSONObject(i);
                        SpecificUserInfo userInfo = SpecificUserInfo.fromJson(jo.toString());
                        items.add(userInfo);
                    }
                }
                callback.onSuccess(items);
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
