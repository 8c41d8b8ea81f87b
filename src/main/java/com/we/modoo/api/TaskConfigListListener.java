/*
 * Builds a list of TaskConfigBean from the data array of a successful reply and delivers it to the
 * callback. A non-zero code forwards the server's code and msg, and network or parse failures go
 * to onFailed.
 */
package com.we.modoo.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.task.TaskConfigBean;
import com.prirato.base.http.JsonRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskConfigListListener implements JsonRequestHelper.OnRequestListener{

    public final CommonCallback callback;

    public TaskConfigListListener(CommonCallback callback) {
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
                JSONArray dataJA = response.optJSONArray("data");
                List<TaskConfigBean> items = new ArrayList<>();
                // A missing data field, or one that is not an array, gives an empty list, which is
                // still delivered as success.
                if (dataJA != null) {
                    int length = dataJA.length();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws if any element is not an object. The whole reply
                        // then fails with -1 and "Parse info error", and none of the entries
                        // parsed so far are returned. Each fromJson result is added in array order
                        // as returned.
                        JSONObject jo = dataJA.getJSONObject(i);
                        TaskConfigBean userBean = TaskConfigBean.fromJson(jo.toString());
                        items.add(userBean);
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
