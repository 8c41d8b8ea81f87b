/*
 * Holds SDK settings in one lazily created instance and fetches remote configuration.
 * fetchRoxConfig sends a GET built from the config URL, shared headers and base parameters. It
 * writes each non-empty URL from the reply into the "rich_ox_config_path" store and hands the
 * event URL to DataFlyerHelper. A failed request is sent again up to MAX_RETRY_COUNT times.
 * getUserId reads the stored user id from storage once and then keeps it in cachedUserId.
 */
package com.we.modoo.api;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.EventCallback;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.dataflyer.DataFlyerHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.we.modoo.applink.AppLinkUtil;
import com.we.modoo.storage.SpStorage;

import org.json.JSONException;
import org.json.JSONObject;

public class FissionConfigManager {

    /**
     * Caps the retries of the config fetch. With 3, the retries are limited to three while the
     * counter stays below this value.
     */
    public static final int MAX_RETRY_COUNT = 3;

    public boolean testMode;
    public String appId;
    public boolean initialized;
    public String cachedUserId;
    public String platformId;
    public String deviceId;
    public String appKey;
    public String hostUrl;
    public String channel;
    public String extendInfo;
    public Context context;
    public EventCallback eventCallback;

    public static FissionConfigManager sInstance;

    /**
     * Creates the instance on first use. The second null check, made inside the class lock, stops
     * a thread that waited on the lock from creating another instance.
     */
    public static FissionConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (FissionConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new FissionConfigManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the cached id when it is non-empty. Otherwise it reads the id from storage through
     * the context field, so that field must be set before the first uncached call. An empty stored
     * value is not kept, so the next call reads storage again.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(cachedUserId)) {
            cachedUserId = SpStorage.getInstance().getString(context, "sp_fission_account_user_id_path", "sp_fission_account_user_id");
        }
        return cachedUserId;
    }

    /**
     * Shared by every fetchRoxConfig call on this instance, and success does not reset it. Once
     * three failures have been retried, later failures get no retry.
     */
    public int retryCount = 0;

    public final void fetchRoxConfig(Context context) {
        JsonRequestHelper.get(HttpUtils.generateGetUrl(CommonHelper.getROXConfigUrl(context), HttpUtils.generatePriraToHeader(), CommonHelper.generateBaseParams(context)), HttpUtils.generatePriraToHeader(), new JsonRequestHelper.OnRequestListener() {
            @Override
            public void onFail(int status_code) {
                // retry the config request a limited number of times
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount += 1;
                    // The retry passes the same context, and the counter was raised first, so the
                    // next failure sees the new count.
                    fetchRoxConfig(context);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    AppLinkUtil.logDebug("FissionSdk", "get rox config success and the result is " + result);
                    JSONObject jsonObject = new JSONObject(result);
                    String event_url = jsonObject.optString("event_url");
                    String api_url = jsonObject.optString("api_url");
                    String activity_url = jsonObject.optString("activity_url");
                    String strategy_url = jsonObject.optString("strategy_url");
                    // Only non-empty values overwrite storage, so a reply that lacks a URL leaves
                    // the earlier saved one in place. The event URL also takes effect at once in
                    // DataFlyerHelper.
                    if (!TextUtils.isEmpty(event_url)) {
                        SpStorage.getInstance().putString(context, "rich_ox_config_path", "rich_ox_config_event_url", event_url);
                        DataFlyerHelper.getInstance().setServerUrl(event_url);
                    }

                    if (!TextUtils.isEmpty(api_url)) {
                        SpStorage.getInstance().putString(context, "rich_ox_config_path", "rich_ox_config_config_url", api_url);
                    }
                    if (!TextUtils.isEmpty(activity_url)) {
                        SpStorage.getInstance().putString(context, "rich_ox_config_path", "rich_ox_config_api_url", activity_url);
                    }
                    if (!TextUtils.isEmpty(strategy_url)) {
                        SpStorage.getInstance().putString(context, "rich_ox_config_path", "rich_ox_config_strategy_url", strategy_url);
                    }
                    JSONObject customServices = jsonObject.optJSONObject("custom_services");
                    // Unlike the URLs, custom_services is written in every case: its JSON text
                    // when present, otherwise an empty string that replaces any earlier value.
                    if (customServices != null) {
                        SpStorage.getInstance().putString(context, "rich_ox_config_path", "rich_ox_config_custom_services", customServices.toString());
                    } else {
                        SpStorage.getInstance().putString(context, "rich_ox_config_path", "rich_ox_config_custom_services", "");

                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged. Nothing is stored and no retry is made.
                    e.printStackTrace();
                }
            }
        });
    }
}
