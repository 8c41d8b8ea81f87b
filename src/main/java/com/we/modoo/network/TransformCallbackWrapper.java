/*
 * Turns the exchange_asset reply into a NormalTransformResult: dataOf first rejects a non-zero
 * code or an unreadable reply and reports it, and only the data object is then parsed.
 */
package com.we.modoo.network;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.strategy.normal.bean.NormalTransformResult;

/**
 * Reads the exchange_asset reply into a NormalTransformResult for the app's callback.
 */
public class TransformCallbackWrapper implements JsonRequestHelper.OnRequestListener {

    private final CommonCallback<NormalTransformResult> callback;

    public TransformCallbackWrapper(CommonCallback<NormalTransformResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        String data = ConfigCallbackWrapper.dataOf(json, callback);
        // dataOf has already reported the failure when it returns null, so nothing more is sent.
        if (data == null) {
            return;
        }
        NormalTransformResult result = NormalTransformResult.fromJson(data);
        // A null from fromJson means the data could not be read and is reported with code -1.
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(-1, "Data parse error");
        }
    }

    @Override
    public void onFail(int statusCode) {
        // The callback gets -1 as code and the status as message text, e.g. 404 becomes
        // onFailed(-1, "404").
        callback.onFailed(-1, String.valueOf(statusCode));
    }
}
