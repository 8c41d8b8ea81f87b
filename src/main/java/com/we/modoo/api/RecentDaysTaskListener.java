/*
 * Parses a recent-days task reply into a RecentDaysTaskBean and hands it to the callback. A
 * non-zero code passes the server's code and msg to onFailed. Transport failures and parse
 * failures also end in onFailed, with their own codes and messages.
 */
package com.we.modoo.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.task.RecentDaysTaskBean;
import com.prirato.base.http.JsonRequestHelper;

import org.json.JSONObject;

public class RecentDaysTaskListener implements JsonRequestHelper.OnRequestListener  {

    public final CommonCallback callback;

    public RecentDaysTaskListener(CommonCallback callback) {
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
                // If the reply has no data object, dataJO is null and the next line throws. The
                // catch below turns that into -1 with "Parse info error".
                JSONObject dataJO = response.optJSONObject("data");
                RecentDaysTaskBean taskRecent = RecentDaysTaskBean.fromJson(dataJO.toString());
                // A null bean from fromJson is reported as -1 with "Parse error", which sets it
                // apart from the exception path's message.
                if (taskRecent != null) {
                    callback.onSuccess(taskRecent);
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
