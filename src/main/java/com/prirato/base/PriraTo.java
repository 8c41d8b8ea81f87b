/*
 * Static entry point of the SDK. init validates a CommonBuilder and copies its values into the
 * process-wide FissionConfigManager singleton, and the getters read that singleton back. init must
 * succeed before the request methods in this package are used, since they read context, appKey and
 * testMode from the singleton. setUserId stores the user id and then, unless a stored flag says it
 * was already done, sends a signed report of user id and OpenUDID.
 */
package com.prirato.base;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.prirato.base.dataflyer.DataFlyerHelper;
import com.prirato.base.http.FissionUtil;
import com.prirato.base.http.HttpUtils;
import com.prirato.base.http.JsonRequestHelper;
import com.prirato.base.utils.ConfHelper;
import com.satori.sdk.io.event.core.openapi.EventIoConfig;
import com.satori.sdk.io.event.core.openapi.EventIoConfigFactory;
import com.satori.sdk.io.event.core.openapi.EventIoHolder;
import com.satori.sdk.io.event.core.openudid.OpenUDIDClientHolder;
import com.we.modoo.api.FissionConfigManager;
import com.we.modoo.api.ReportListener;
import com.we.modoo.applink.AppLinkUtil;
import com.we.modoo.helper.StringHelper;
import com.we.modoo.storage.SpStorage;

import java.util.HashMap;
import java.util.UUID;

public class PriraTo {
    /**
     * Joins ANDROID_ID, "_" and the package name, then hashes the result to lowercase hex MD5, so
     * one device yields a different id per app. When ANDROID_ID is empty a random UUID is used,
     * and the result then changes on every call unless the caller keeps it.
     */
    public static String genDefaultDeviceId(Context context) {
        String s = Settings.System.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(s)) {
            s = UUID.randomUUID().toString();
        }

        return AppLinkUtil.md5LowerHex(s + "_" + context.getPackageName());
    }

    public static String getAppId() {
        return FissionConfigManager.getInstance().appId;
    }

    public static String getChannel() {
        return FissionConfigManager.getInstance().channel;
    }

    public static Context getContext() {
        return FissionConfigManager.getInstance().context;
    }

    public static String getDeviceId() {
        return FissionConfigManager.getInstance().deviceId;
    }

    public static EventCallback getEventCallback() {
        return FissionConfigManager.getInstance().eventCallback;
    }

    public static String getFissionHostUrl() {
        return FissionConfigManager.getInstance().hostUrl;
    }

    public static String getFissionKey() {
        return FissionConfigManager.getInstance().appKey;
    }

    public static String getPlatformId() {
        return FissionConfigManager.getInstance().platformId;
    }

    public static boolean getTestMode() {
        return FissionConfigManager.getInstance().testMode;
    }

    public static String getWDExtendInfo() {
        return FissionConfigManager.getInstance().extendInfo;
    }

    public static boolean hasInitiated() {
        return FissionConfigManager.getInstance().initialized;
    }

    /**
     * Builder and context are checked before any field is copied, and deviceId and appId are
     * checked after copying. A failure on deviceId or appId therefore leaves the singleton holding
     * the new values with initialized false. Each failure reports code -1 through initCallback and
     * returns.
     */
    public static void init(Context context, CommonBuilder commonBuilder, InitCallback initCallback) {
        FissionConfigManager config = FissionConfigManager.getInstance();

        String msg = "";

        if (commonBuilder == null) {
            Log.e("FissionSdk", "the builder should not null");
            config.initialized = false;
            msg = "The builder is null";

            initCallback.onFailed(-1, msg);
            return;
        }

        if (context == null) {
            Log.e("FissionSdk", "the context should not null");
            config.initialized = false;
            msg = "The context is null";

            initCallback.onFailed(-1, msg);
            return;
        }

        // Keeps the application context rather than the one passed in, so the singleton does not
        // hold an Activity.
        config.context = context.getApplicationContext();

        config.appId = commonBuilder.getAppId();
        config.deviceId = commonBuilder.getDeviceId();
        config.appKey = commonBuilder.getAppKey();

        config.hostUrl = commonBuilder.getUrl();
        config.platformId = commonBuilder.getPlatformId();
        config.channel = commonBuilder.getChannel();
        config.extendInfo = commonBuilder.getExtendInfo();
        if (TextUtils.isEmpty(config.deviceId)) {
            Log.e("FissionSdk", "the device id should not null");
            config.initialized = false;
            msg = "The deviceId is null";

            initCallback.onFailed(-1, msg);
            return;
        }
        if (TextUtils.isEmpty(config.appId)) {
            Log.e("FissionSdk", "the app id should not null");
            config.initialized = false;
            msg = "The appId is null";

            initCallback.onFailed(-1, msg);
            return;
        }

        // Class.forName throws ClassNotFoundException when the event library is absent. The catch
        // prints the trace and init continues without event setup. The cast requires the
        // application context to be an Application.
        try {
            Class.forName("com.satori.sdk.io.event.core.openapi.EventIoConfig");
            EventIoConfig eventIoConfig = EventIoConfigFactory.toBuilder((Application) config.context.getApplicationContext()).build();
            EventIoHolder.createHolder(eventIoConfig).fire();
        } catch (Exception e){
            e.printStackTrace();
        }

        // These setups run only after validation passes, and initialized becomes true after they
        // are started, so hasInitiated is true only on this path.
        ConfHelper.initConfiguration(config.context);
        DataFlyerHelper.getInstance().init(config.context);
        config.fetchRoxConfig(config.context);

        config.initialized = true;
        initCallback.onSuccess();
    }

    public static void registerEventCallback(EventCallback eventCallback) {
        FissionConfigManager.getInstance().eventCallback = eventCallback;
    }

    public static void setTestMode(boolean mode) {
        FissionConfigManager.getInstance().testMode = mode;
    }

    /**
     * Caches the id on the singleton and persists it before any network step, so the stored value
     * does not depend on the report.
     */
    public static void setUserId(String userId) {
        FissionConfigManager config = FissionConfigManager.getInstance();
        config.cachedUserId = userId;

        SpStorage.getInstance().putString(
                config.context, "sp_fission_account_user_id_path",
                "sp_fission_account_user_id", userId);

        boolean isReported = false;
        // Any exception while reading the flag leaves isReported false, so the report is
        // attempted.
        try {
            isReported = PriraTo.getContext().getApplicationContext()
                    .getSharedPreferences("sp_fission_report_uuid_path", Context.MODE_PRIVATE)
                    .getBoolean("sp_fission_report_uuid_status", false);
        } catch (Exception e) {
            // treated as not reported yet
        }

        if (!isReported) {
            Context context = PriraTo.getContext();
            // Test mode uses the fixed test host; otherwise the path is joined to the configured
            // host. The report is skipped silently unless both URL and appKey are non-empty.
            String url = FissionConfigManager.getInstance().testMode ?
                    "http://api_test.host.example/app_login/api/v1/report"
                    : StringHelper.buildHostUrl("/app_login/api/v1/report");
            String key = FissionConfigManager.getInstance().appKey;
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", FissionConfigManager.getInstance().getUserId());
                params.put("uuid", OpenUDIDClientHolder.getOpenUDID(PriraTo.getContext()));

                // Parameters are signed by FissionUtil and appended to the URL as a GET query.
                // ReportListener handles the response.
                HashMap<String, String> maps =
                        FissionUtil.buildParametersWithSigned(context, params);

                ReportListener listener = new ReportListener();
                JsonRequestHelper.get(HttpUtils.generateGetUrl(url, null,
                        maps), null, listener);
            }
        }
    }

    public static String getUserId() {
        return FissionConfigManager.getInstance().getUserId();
    }

}
