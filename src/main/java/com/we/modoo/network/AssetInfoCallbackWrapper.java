/*
 * Adapts a string callback to a NormalAssetsInfo one: a parsed result goes to onSuccess, a null
 * parse becomes onFailed(-1, ...), and failures pass through with their code and message.
 */
package com.we.modoo.network;

import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;

/**
 * Parses the asset info data that StrategyCoreImpl.queryAssetInfo hands on into NormalAssetsInfo.
 */
public class AssetInfoCallbackWrapper extends CommonCallback<String> {

    private final CommonCallback<NormalAssetsInfo> callback;

    public AssetInfoCallbackWrapper(CommonCallback<NormalAssetsInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        // The data is parsed as given, with no code/message envelope check as the other wrappers
        // make.
        NormalAssetsInfo info = NormalAssetsInfo.fromJson(data);
        if (info != null) {
            callback.onSuccess(info);
        } else {
            callback.onFailed(-1, "Data parse error");
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        callback.onFailed(code, msg);
    }
}
