/*
 * Handles the reply to a report request without any callback. A code of 0 sets the flag
 * "sp_fission_report_uuid_status" to true in private shared preferences. Every other outcome,
 * including a network failure, is only logged.
 */
package com.we.modoo.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirato.base.PriraTo;
import com.prirato.base.http.JsonRequestHelper;
import com.we.modoo.applink.AppLinkUtil;

import org.json.JSONObject;

public class ReportListener implements JsonRequestHelper.OnRequestListener {


    @Override
    public void onSuccess(String result) {
        try {
            AppLinkUtil.logDebug("report", "the result is " + result);
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                // The context comes from a static getter rather than from the request. Any failure
                // while saving, including a null context, is swallowed by the inner catch, and the
                // flag then stays unset.
                Context context = PriraTo.getContext();
                try {
                    SharedPreferences.Editor editor = context.getApplicationContext()
                            .getSharedPreferences("sp_fission_report_uuid_path", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("sp_fission_report_uuid_status", true);
                    // commit writes synchronously on the calling thread, and its boolean result is
                    // not checked.
                    editor.commit();
                } catch (Exception e) {
                    // failures while saving the report status are ignored
                }
            } else {
                String msg = jsonObject.optString("msg");
                AppLinkUtil.logDebug("report", "report error code is  " + code + " and msg is " + msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(int status_code) {
        AppLinkUtil.logDebug("report", "status code is  " + status_code);
    }
}
