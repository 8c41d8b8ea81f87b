/*
 * Turns a raw JSON reply into a yes/no result for a CommonCallback. A code of 0 reports success
 * with true, any other code passes the server's code and msg to onFailed, and a transport failure
 * passes the HTTP status with "Network err".
 */
package com.we.modoo.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.http.JsonRequestHelper;

import org.json.JSONObject;

public class BooleanResultListener implements JsonRequestHelper.OnRequestListener {

    public final CommonCallback callback;

    public BooleanResultListener(CommonCallback callback) {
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
            // optInt gives 0 when code is absent or not numeric, so such a reply counts as
            // success.
            int code = response.optInt("code");
            if (code == 0) {
                callback.onSuccess(true);
            } else {
                String msg = response.optString("msg");
                callback.onFailed(code, msg);
            }
        } catch (Exception e) {
            // Errors are caught as well as exceptions, and both are reported the same way, as -1
            // with "Parse info error".
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        } catch (Error e) {
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

}
