/*
 * Extracts the string at data.value from a successful reply and passes it to the callback. A
 * non-zero code forwards the server's code and msg, and network or parse failures go to onFailed.
 */
package com.we.modoo.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.http.JsonRequestHelper;

import org.json.JSONObject;

public class StringValueListener implements JsonRequestHelper.OnRequestListener{

    public final CommonCallback callback;

    public StringValueListener(CommonCallback callback) {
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
                // A missing value key gives an empty string rather than a failure. A missing data
                // object makes dataJO null, and the call throws, ending in -1 with "Parse info
                // error".
                String value = dataJO.optString("value", "");
                callback.onSuccess(value);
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
