/*
 * Static SDK entry point that reads an app id and a config string from Android string resources,
 * parses the string into SdkConfig, then starts each analytics, ads, support and anti-addiction
 * SDK in turn. InitConfig supplies the channel, the debug switch and an optional retention rule,
 * and both it and the parsed config stay in static fields for later callers. Each SDK step catches
 * Exception and Error, so a missing or failing SDK only logs and the next step still runs. The
 * initialized flag limits the SDK setup to once per process, while the preference writes before it
 * run on every call.
 */
package com.fenvitro.unified.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.udesk.UdeskSDKManager;

import com.appsflyer.AppsFlyerLib;
import com.satori.sdk.io.event.oaid.Util;
import com.tornerel.ads.core.api.TorneRelAds;
import com.fenvitro.unified.antiaddiction.api.AntiAddiction;
import com.fenvitro.unified.sdk.config.SdkConfig;
import com.fenvitro.unified.sdk.debug.DebugActivity;
import com.fenvitro.unified.sdk.helper.AppLogDebugLogger;
import com.fenvitro.unified.sdk.helper.AppsFlyerListener;
import com.fenvitro.unified.sdk.helper.DayOffsetChecker;
import com.fenvitro.unified.sdk.helper.HourWindowChecker;
import com.fenvitro.unified.sdk.helper.PrivacyCheckTask;
import com.fenvitro.unified.sdk.helper.WeChatHelper;
import com.umeng.commonsdk.UMConfigure;
import com.we.modoo.applog.AppLogClient;
import com.we.modoo.applog.AppLogConfig;
import com.we.modoo.presets.AppLogPresets;
import com.we.modoo.privacy.PrivacyInfo;
import com.we.modoo.privacy.PrivacyPolicyManager;
import com.we.modoo.util.DeviceInfo;

import udesk.core.UdeskConst;

import we.studio.embed.EmbedSDK;

/**
 * Static entry point. State lives in static fields and in the "fenviTro_pref" preferences file.
 */
public class FenviTro {
    /**
     * Both are reassigned on every init call, even after the one-time setup has run, and are null
     * before the first call.
     */
    public static InitConfig initConfig;
    public static SdkConfig config;
    /**
     * Set to true only as the last step of init, so a throw that escapes before then leaves it
     * false and a later init repeats the setup.
     */
    public static boolean initialized;

    public static String getSdkVersion() {
        return "1.9";
    }

    /**
     * Removes every key in "fenviTro_pref", including the agreement flag, the first launch time
     * and the stored privacy update time. isUserAgreePolicy then returns false until init runs
     * again.
     */
    public static void clearCache(Context context) {
        DeviceInfo.logD("FenviTro", "clearCache");
        context.getSharedPreferences("fenviTro_pref", Context.MODE_PRIVATE).edit()
                .clear()
                .apply();
    }

    /**
     * Steps run in a fixed order: agreement flag, resource lookup and config parse, first launch
     * time, then the one-time SDK setup, retention registration, privacy info storage and the
     * network check.
     */
    public static void init(Context context, InitConfig initConfig) {
        FenviTro.initConfig = initConfig;
        DeviceInfo.logD("FenviTro", "Init Sdk Version: " + FenviTro.getSdkVersion());
        // 此方法调用时, 代表用户已同意隐私弹窗
        context.getSharedPreferences("fenviTro_pref", Context.MODE_PRIVATE).edit()
                .putBoolean("key_user_agree_policy", true)
                .apply();

        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource of that name exists, and getString then throws
        // Resources.NotFoundException outside any catch, so all three strings must be defined by
        // the app.
        String fenviTro_appId = resources.getString(resources.getIdentifier("fenviTro_appId", "string", context.getPackageName()));
        String fenviTro_config = resources.getString(resources.getIdentifier("fenviTro_config", "string", context.getPackageName()));
        String fenviTro_dependency_version = resources.getString(resources.getIdentifier("fenviTro_dependency_version", "string", context.getPackageName()));
        DeviceInfo.logD("FenviTro", "===== FenviTro AppId: " + fenviTro_appId);
        DeviceInfo.logD("FenviTro", "===== FenviTro Dependency Version: " + fenviTro_dependency_version);

        // Every key check below reads this parsed config rather than the raw resource string.
        config = SdkConfig.parse(fenviTro_config);

        Context app = context.getApplicationContext();
        SharedPreferences sharedPreferences = app.getSharedPreferences("fenviTro_pref", Context.MODE_PRIVATE);
        // Written only while the stored value is 0, so it keeps the time of the first init call
        // until clearCache resets it.
        long firstLaunchTime = sharedPreferences.getLong("key_first_launch_time", 0);
        if (firstLaunchTime == 0) {
            sharedPreferences.edit()
                    .putLong("key_first_launch_time", System.currentTimeMillis())
                    .apply();
        }
        // A repeat call skips only the SDK setup; the agreement flag, initConfig, config and first
        // launch time above have already been updated.
        if (initialized) {
            return;
        }

        // 友盟
        if (TextUtils.isEmpty(config.umengAppKey)) {
            DeviceInfo.logW("FenviTro", "UmengAppKey is empty");
        } else {
            String umengAppKey = config.umengAppKey;
            String channel = initConfig.getChannel();
            boolean debugMode = initConfig.isDebugMode();
            try {
                String umengVersion;
                try {
                    // Only succeeds when the Umeng SDK is present
                    UMConfigure.isDebugLog();
                    umengVersion = "9.3.0";
                } catch (Exception | Error e) {
                    e.printStackTrace();
                    umengVersion = "Get version failed, do you add Sdk?";
                }
                DeviceInfo.logD("UmengHelper", "initUmeng [" + umengVersion + "], appKey: " + umengAppKey + ", channel: " + channel);
                UMConfigure.setLogEnabled(debugMode);
                DeviceInfo.logD("UmengHelper", "preInit Umeng");
                // preInit runs before init. The inner catch keeps a failing init from undoing
                // preInit, and the outer catch covers setLogEnabled and preInit.
                UMConfigure.preInit(app, umengAppKey, channel);
                try {
                    DeviceInfo.logD("UmengHelper", "initUmengImpl");
                    UMConfigure.init(app, umengAppKey, channel, 1, null);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }

        // AppsFlyer
        if (TextUtils.isEmpty(config.appsFlyerDevKey)) {
            DeviceInfo.logW("FenviTro", "AppsFlyerDevKey is empty");
        } else {
            String devKey = config.appsFlyerDevKey;
            boolean debugMode = initConfig.isDebugMode();
            String appsFlyerVersion;
            try {
                appsFlyerVersion = AppsFlyerLib.getInstance().getSdkVersion();
            } catch (Exception | Error e) {
                e.printStackTrace();
                appsFlyerVersion = "Get version failed, do you add Sdk?";
            }
            DeviceInfo.logD("AppsFlyerHelper", "initAppsFlyer [" + appsFlyerVersion + "], devKey: " + devKey);
            try {
                // Logging and collection switches are set before init, then init, start and an
                // APP_START event follow in that order; OAID collection is turned on only when
                // Util.canReadOAID reports that it can be read.
                AppsFlyerListener listener = new AppsFlyerListener();
                AppsFlyerLib.getInstance().setDebugLog(debugMode);
                AppsFlyerLib.getInstance().setCollectIMEI(true);
                AppsFlyerLib.getInstance().setCollectAndroidID(true);
                boolean canReadOAID = Util.canReadOAID(context);
                DeviceInfo.logD("AppsFlyerHelper", "canReadOAID: " + canReadOAID);
                AppsFlyerLib.getInstance().setCollectOaid(canReadOAID);
                AppsFlyerLib.getInstance().init(devKey, listener, context);
                AppsFlyerLib.getInstance().start(context);
                AppsFlyerLib.getInstance().logEvent(context, "APP_START", null);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }

        // RangersAppLog
        if (TextUtils.isEmpty(config.rangersAppId)) {
            DeviceInfo.logW("FenviTro", "RangersAppLogId is empty");
        } else {
            String rangersAppId = config.rangersAppId;
            String rangersAppName = config.rangersAppName;
            String channel = initConfig.getChannel();
            boolean debugMode = initConfig.isDebugMode();
            String rangersVersion;
            try {
                // checkAvailable only proves that the Rangers classes are present. Its failure
                // changes the logged label, but the init below is still attempted and caught on
                // its own.
                AppLogClient.checkAvailable();
                rangersVersion = "Sdk added, but can't get version";
            } catch (Exception | Error e) {
                e.printStackTrace();
                rangersVersion = "Get version failed, do you add Sdk?";
            }
            DeviceInfo.logD("RangersAppLogHelper", "initRangersAppLog [" + rangersVersion + "], appId: " + rangersAppId + ", appName: " + rangersAppName);
            try {
                AppLogConfig appLogConfig = new AppLogConfig(rangersAppId, channel);
                appLogConfig.appName = rangersAppName;
                appLogConfig.preset = AppLogPresets.DEFAULT;
                // A custom logger is attached only in debug mode; playEnabled and autoStart are
                // always on.
                if (debugMode) {
                    appLogConfig.logger = new AppLogDebugLogger();
                }
                appLogConfig.playEnabled = true;
                appLogConfig.autoStart = true;
                AppLogClient.init(app, appLogConfig);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }

        // TorneRel
        if (TextUtils.isEmpty(fenviTro_appId)) {
            DeviceInfo.logW("FenviTro", "TorneRelAppId is empty");
        } else {
            // TorneRel is keyed by the fenviTro_appId resource, not by a value from SdkConfig.
            boolean debugMode = initConfig.isDebugMode();
            try {
                String torneRelVersion;
                try {
                    torneRelVersion = TorneRelAds.getSdkVersion();
                } catch (Exception | Error e) {
                    e.printStackTrace();
                    torneRelVersion = "Get version failed, do you add Sdk?";
                }
                DeviceInfo.logD("TorneRelHelper", "initTorneRel [" + torneRelVersion + "], appId: " + fenviTro_appId);
                TorneRelAds.getDefault().setLogEnable(debugMode);
                TorneRelAds.getDefault().init(app, fenviTro_appId);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }

        // Embed
        DeviceInfo.logD("EmbedHelper", "initEmbed");
        // Embed and anti-addiction have no empty-key check and are always attempted.
        try {
            EmbedSDK.getInstance().init(app);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        // 防沉迷
        String antiAddictionChannel = initConfig.getChannel();
        boolean antiAddictionDebugMode = initConfig.isDebugMode();
        DeviceInfo.logD("GameAntiAddictionHelper", "init GameAntiAddiction:[appId: " + fenviTro_appId + ", channle: " + antiAddictionChannel + "]");
        try {
            // Channel and debug mode are set on the shared AntiAddiction instance before its init
            // call.
            AntiAddiction.getInstance().setChannel(antiAddictionChannel);
            AntiAddiction.getInstance().setDebugMode(antiAddictionDebugMode);
            // Uses the same fenviTro_appId, even when it is empty.
            AntiAddiction.getInstance().init(app, fenviTro_appId);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        // Udesk
        if (TextUtils.isEmpty(config.udeskDomain) && TextUtils.isEmpty(config.udeskAppKey) && TextUtils.isEmpty(config.udeskAppId)) {
            DeviceInfo.logW("FenviTro", "Udesk domain, appKey or appId is empty");
        } else {
            // This branch runs when at least one of domain, appKey or appId is set, so with only a
            // domain configured initApiKey still runs and receives empty values for the other two.
            String udeskDomain = config.udeskDomain;
            String udeskAppKey = config.udeskAppKey;
            String udeskAppId = config.udeskAppId;
            // The fallback label stays unless reading UdeskConst.sdkversion succeeds.
            String udeskVersion = "Get version failed, do you add Sdk?";
            try {
                udeskVersion = UdeskConst.sdkversion;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            // The app key is logged as *** when set and as an empty string otherwise.
            DeviceInfo.logD("UdeskHelper", "initUdesk [" + udeskVersion + "], domain: " + udeskDomain + ", appId: " + udeskAppId
                    + ", appKey: " + (TextUtils.isEmpty(udeskAppKey) ? "" : "***"));
            try {
                UdeskSDKManager.getInstance().initApiKey(app, udeskDomain, udeskAppKey, udeskAppId);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }

        // 微信
        try {
            // Any throw from WeChatHelper.init is logged as a missing SDK, whatever its cause.
            WeChatHelper.init(app, config.weChatAppId);
        } catch (Exception | Error e) {
            DeviceInfo.logD("FenviTro", "WeChatHelper: don't add sdk");
        }

        // Two default rules are registered on every first setup: hours 6 to 48 and natural day 1
        // to 1. The InitConfig rule is added only when it is non-null and unequal to both.
        // Equality compares type and both counts, so (nature_day, 1, 1) is skipped while (hour, 6,
        // 24) is added as a third rule.
        Day1Retention hourRetention = new Day1Retention(Day1Retention.Type.Hour, 6, 48);
        DeviceInfo.addDay1Retention(app, hourRetention);
        Day1Retention prevDay1Retention = new Day1Retention(Day1Retention.Type.NatureDay, 1, 1);
        DeviceInfo.addDay1Retention(app, prevDay1Retention);
        Day1Retention day1Retention = initConfig.getDay1Retention();
        if (day1Retention != null && !day1Retention.equals(hourRetention) && !day1Retention.equals(prevDay1Retention)) {
            DeviceInfo.logD("FenviTro", "Config Day1Retention is valid: " + day1Retention);
            DeviceInfo.addDay1Retention(app, day1Retention);
        }

        // WRetention
        int type = config.day1RetentionType;
        int num = config.day1RetentionNum;
        // Type 1 is treated as hours and 2 as days; any other value only logs a warning in the
        // branch below.
        DeviceInfo.logD("WRetentionHelper", "===== WRetention Type: " + (type == 1 ? "Hour" : (type == 2 ? "Day" : "Other")) + ", count: " + num + " =====");
        // A count of 0 skips the report whatever the type.
        if (num == 0) {
            DeviceInfo.logW("WRetentionHelper", "Count Error: is 0");
        } else {
            DeviceInfo.logD("WRetentionHelper", "WRetention Count: " + num);
            if (type == 1) {
                // The checker is built from the count, e.g. 24 for an hour rule, and a report is
                // scheduled only when needReportWRetention returns true.
                if (DeviceInfo.needReportWRetention(app, new HourWindowChecker(num))) {
                    DeviceInfo.logD("WRetentionHelper", "needReportWRetention after " + num + "h");
                    DeviceInfo.scheduleWRetentionReport(app, type, num);
                } else {
                    DeviceInfo.logD("WRetentionHelper", "don't needReportWRetention");
                }
            } else if (type == 2) {
                // Same flow as the hour branch, with a day-offset checker and the count read as
                // days.
                if (DeviceInfo.needReportWRetention(app, new DayOffsetChecker(num))) {
                    DeviceInfo.logD("WRetentionHelper", "needReportWRetention after " + num + "day");
                    DeviceInfo.scheduleWRetentionReport(app, type, num);
                } else {
                    DeviceInfo.logD("WRetentionHelper", "don't needReportWRetention");
                }
            } else {
                DeviceInfo.logW("WRetentionHelper", "RetentionType is not NatureDay or Hour");
            }
        }

        // 隐私政策信息存储
        long storedUpdateTime = context.getSharedPreferences("fenviTro_pref", Context.MODE_PRIVATE)
                .getLong("key_privacy_update_time", 0);
        // The update time is stored only while none is saved, so a later config with a new
        // privacyUpdateTime does not replace it until clearCache runs; a config value of 0 leaves
        // the key looking unset.
        if (storedUpdateTime == 0) {
            long updateTime = config.privacyUpdateTime;
            context.getSharedPreferences("fenviTro_pref", Context.MODE_PRIVATE).edit()
                    .putLong("key_privacy_update_time", updateTime).apply();
        }
        // The agreement and policy URLs are published through a static field on
        // PrivacyPolicyManager for other code to read.
        PrivacyPolicyManager.sInfo = new PrivacyInfo(config.userAgreement, config.privacyPolicy);
        DeviceInfo.logD("FenviTro", "UserAgreeUrl :" + config.userAgreement);
        DeviceInfo.logD("FenviTro", "PrivacyUrl :" + config.privacyPolicy);
        DeviceInfo.logD("FenviTro", "updateTime :" + config.privacyUpdateTime);

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The privacy check starts only when a network is connected at this moment; without one it
        // is not retried in this method.
        if (networkInfo != null && networkInfo.isConnected()) {
            // 网络连接
            String url = String.format("https://api.publisher.example/api/product/app/ad_info?app_id=%s", fenviTro_appId);
            // The request runs on a new background thread, so init returns without waiting for it.
            new Thread(new PrivacyCheckTask(app, url)).start();
        }

        initialized = true;
    }

    public static void showDebugPage(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the page start from a non-Activity context such as the
        // application context.
        Intent intent = new Intent(context, DebugActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isUserAgreePolicy(Context context) {
        // Defaults to false when the key is absent, that is before init or after clearCache.
        boolean userAgreePolicy = context.getSharedPreferences("fenviTro_pref", Context.MODE_PRIVATE)
                .getBoolean("key_user_agree_policy", false);
        DeviceInfo.logD("FenviTro", "SharedPrefHelper.isUserAgreePolicy: " + userAgreePolicy);
        return userAgreePolicy;
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

}
