package com.we.modoo.network;

import android.util.Log;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.strategy.base.utils.SPUtil;
import com.prirato.strategy.normal.bean.NormalStrategyConfig;

import org.json.JSONObject;

/**
 * Takes the raw strategy config reply, parses its data into a NormalStrategyConfig and keeps the
 * strategy version, which the later strategy requests send.
 */
public class ConfigCallbackWrapper extends CommonCallback<String> {
    private static final String TAG = ConfigCallbackWrapper.class.getName();

    private final CommonCallback<NormalStrategyConfig> callback;

    public ConfigCallbackWrapper(CommonCallback<NormalStrategyConfig> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        String data = dataOf(json, callback);
        if (data == null) {
            return;
        }
        NormalStrategyConfig config = NormalStrategyConfig.fromJson(data);
        if (config == null) {
            callback.onFailed(-1, "Data parse error");
            return;
        }
        Log.d(TAG, "strategy version: " + config.getVersion());
        SPUtil.getDefault().putString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version", config.getVersion());
        callback.onSuccess(config);
    }

    @Override
    public void onFailed(int code, String msg) {
        callback.onFailed(code, msg);
    }

    /**
     * Returns the data object of a {code, message, data} reply as text; a non-zero code or a
     * reply that can't be read goes to onFailed and gives null.
     */
    static String dataOf(String json, CommonCallback<?> callback) {
        try {
            JSONObject result = new JSONObject(json);
            int code = result.optInt("code");
            if (code != 0) {
                callback.onFailed(code, result.optString("message"));
                return null;
            }
            JSONObject data = result.optJSONObject("data");
            if (data != null) {
                return data.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onFailed(-1, "Parse info error");
        return null;
    }
}
