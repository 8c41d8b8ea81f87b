/*
 * Bridges a JsonRequestHelper reply to a CommonCallback: ConfigCallbackWrapper.dataOf checks the
 * envelope code and pulls out data, reporting failures itself, then the data is parsed into a
 * NormalMissionResult.
 */
package com.we.modoo.network;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.strategy.normal.bean.NormalMissionResult;

/**
 * Reads the update_task reply into a NormalMissionResult for the app's callback.
 */
public class MissionCallbackWrapper implements JsonRequestHelper.OnRequestListener {

    private final CommonCallback<NormalMissionResult> callback;

    public MissionCallbackWrapper(CommonCallback<NormalMissionResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        String data = ConfigCallbackWrapper.dataOf(json, callback);
        // Null means dataOf already called onFailed, so returning here keeps the callback from
        // hearing twice.
        if (data == null) {
            return;
        }
        NormalMissionResult result = NormalMissionResult.fromJson(data);
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(-1, "Data parse error");
        }
    }

    @Override
    public void onFail(int statusCode) {
        // The http status travels as the message text with -1 as code; e.g. a 500 becomes
        // onFailed(-1, "500").
        callback.onFailed(-1, String.valueOf(statusCode));
    }
}
