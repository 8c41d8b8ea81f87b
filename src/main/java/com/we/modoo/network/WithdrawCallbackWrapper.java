package com.we.modoo.network;

import com.prirato.base.CommonCallback;

/**
 * Hands the withdraw outcome of StrategyCoreImpl on to the app's callback.
 */
public class WithdrawCallbackWrapper extends CommonCallback<Boolean> {

    private final CommonCallback<Boolean> callback;

    public WithdrawCallbackWrapper(CommonCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean result) {
        callback.onSuccess(result);
    }

    @Override
    public void onFailed(int code, String msg) {
        callback.onFailed(code, msg);
    }
}
