package com.we.modoo.network;

import android.text.TextUtils;
import android.util.Log;

import com.prirato.base.PriraTo;
import com.prirato.strategy.base.utils.SPUtil;
import com.we.modoo.strategy.StrategyInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * The strategy host and the strategy instances by id. The host is the strategy_url of the rewards
 * config, which PriraTo.init fetches and stores in the background.
 */
public class StrategyManager {
    private static final String TAG = StrategyManager.class.getName();

    private static StrategyManager sInstance;

    public String baseUrl;
    public String configUrl;
    public final Map<Integer, StrategyInstance> instances = new HashMap<>();

    public static synchronized StrategyManager getInstance() {
        if (sInstance == null) {
            sInstance = new StrategyManager();
        }
        // read on each call, so a config that arrives after the first call is taken up
        String url = SPUtil.getDefault().getString(PriraTo.getContext(), "rich_ox_config_path", "rich_ox_config_strategy_url");
        if (!TextUtils.isEmpty(url) && !url.equals(sInstance.baseUrl)) {
            Log.d(TAG, "strategy host: " + url);
            sInstance.baseUrl = url;
            sInstance.configUrl = url + "/api/v1/strategy/default/config";
        }
        return sInstance;
    }
}
