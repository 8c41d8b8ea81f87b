/*
 * Configures and drives the MODOO anti-addiction SDK from the game activity. init sets the feature
 * switches, then the time limits and dialog colours, then stores the current activity, a result
 * listener and any saved user in the SDK's static fields and marks it initialized. login must come
 * after that, because it throws while the SDK is not initialized. login classifies a user as
 * domestic or foreign from a region cached in shared preferences, or on first use from the SIM
 * operator and locale, and then either registers the user or posts a login-success message. logout
 * clears the session and three preference stores, and openRealName posts a result or opens the
 * real-name dialog.
 */
package com.alnelix.app.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alnelix.app.GameAppActivity;
import com.google.common.base.Strings;
import com.we.modoo.antiaddiction.AntiAddictionConfig;
import com.we.modoo.antiaddiction.AntiAddictionCore;
import com.we.modoo.antiaddiction.AntiAddictionWindow;
import com.we.modoo.antiaddiction.RealNameCallback;
import com.we.modoo.antiaddiction.SavedUser;
import com.we.modoo.config.SdkSwitch;
import com.we.modoo.dialog.RealNameAction;
import com.we.modoo.util.SdkLog;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class AntiAddctionManager {
    private static final String TAG = AntiAddctionManager.class.getName();

    /**
     * Must run before login, and it needs GameAppActivity.getActivity() to return an activity at
     * that moment, otherwise this code never sets the initialized flag.
     */
    public static void init() {
        setFunctionConfig();
        setCommonConfig();
        initAntiAddiction();
    }

    private static void initAntiAddiction() {
        Activity activity = GameAppActivity.getActivity();
        // The SDK calls this listener with a result code. Each known code is written to the debug
        // log, code 1500 also notifies InteractionManager, and unknown codes are ignored.
        AntiAddictionConfig.AntiAddictionResultListener resultCallback =
                new AntiAddictionConfig.AntiAddictionResultListener() {
                    @Override
                    public void onAntiAddictionResult(int code, String msg) {
                        switch (code) {
                            //登录
                            case 500: {
                                // 用户账号登录成功
                                logAndToast("Login Success");
                                break;
                            }
                            case 1000: {
                                // 用户点击切换账号
                                logAndToast("Switch Account");
                                break;
                            }
                            case 1010: {
                                // 身份证实名信息校验成功
                                logAndToast("Real Name Success");
                                break;
                            }
                            case 1015: {
                                // 身份证实名信息校验失败
                                logAndToast("Real Name Fail");
                                break;
                            }
                            case 1030: {
                                // 时长限制
                                logAndToast("Time Limit");
                                break;
                            }
                            case 1500: {
                                // 用户类型变更
                                logAndToast("User Type Changed");
                                InteractionManager.userTypeChanged();
                                break;
                            }
                            case 2000: {
                                // 防沉迷弹窗显示
                                logAndToast("AAk Window Show");
                                break;
                            }
                            case 2500: {
                                // 防沉迷弹窗消失
                                logAndToast("AAk Window Dismiss");
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                };
        // All SDK wiring depends on a live activity; without one nothing is stored and only a
        // debug line is written.
        if (activity != null) {
            // The application context is stored rather than the activity, so this config holds no
            // strong reference to a screen that may be destroyed; the activity itself is kept only
            // through the weak references set below.
            AntiAddictionConfig.appContext = activity.getApplicationContext();
            SdkLog.debug("sdk init success");
            AntiAddictionCore.activity = new WeakReference<>(activity);
            AntiAddictionCore.listener = resultCallback;
            AntiAddictionWindow.activityRef = new WeakReference<>(activity);
            // 恢复本地保存的用户信息
            if ((AntiAddictionCore.userInfo = SavedUser.restore(activity.getApplicationContext()))
                    != null) {
                // Runs only when a saved user was restored; when restore returns null, userInfo is
                // reset to null and the switch is left unchanged.
                SdkSwitch.setEnabled(true);
            }
            // Set whether or not a saved user exists; login checks this flag and throws until it
            // is true.
            AntiAddictionCore.initialized = true;
            try {
                // Debug logging is on only when a package with this name is installed; otherwise
                // getPackageInfo throws NameNotFoundException and the catch sets it to false.
                SdkLog.debugEnabled = activity.getPackageManager()
                        .getPackageInfo("com.antiaddiction.debug", 0) != null;
            } catch (PackageManager.NameNotFoundException e) {
                SdkLog.debugEnabled = false;
            }
        } else {
            SdkLog.debug(" init fail activity = null or callback null");
        }
    }

    /**
     * Writes the result to the debug log only; nothing is shown on screen.
     */
    private static void logAndToast(String message) {
        Log.d(TAG, "onAntiAddictionResult: " + message);
    }

    /**
     * Registers userId with the SDK for a domestic user. For a foreign user it sets the foreign
     * flag and posts message 500, the code the result listener logs as login success. It throws
     * IllegalStateException if init has not completed.
     */
    public static void login(String userId) {
        final String methodName = "login";
        Log.d(TAG, methodName + " start.");
        // A null or empty id is rejected with a log line only, and no SDK call is made.
        if (Strings.isNullOrEmpty(userId)) {
            Log.d(TAG, methodName + " fail, userId is null or empty");
            return;
        }
        if (userId != null && userId.length() > 0) {
            SdkLog.debug(" setCurrentUser = " + userId + " type = 0");
            // Enforces the call order: the flag is set by initAntiAddiction, and this throws
            // rather than returns when it is missing.
            if (!AntiAddictionCore.initialized) {
                SdkLog.error("sdk not init");
                throw new IllegalStateException("sdk not initial");
            }
            // 地区缓存：-1 未判断，0 境外，1 国内
            int region = AntiAddictionWindow.getActivity()
                    .getSharedPreferences("antiaddiction_region_store", Context.MODE_PRIVATE).getInt("region_key", -1);
            // A cached 0 takes the foreign path without registering the user with the SDK, and a
            // cached 1 registers the user directly.
            if (region >= 0) {
                if (region == 0) {
                    AntiAddictionCore.foreignUser = true;
                    SdkLog.debug(" --------------login user is foreign ------------");
                    // Foreign users never reach setCurrentUser; instead, message 500 with an empty
                    // payload is posted on the SDK handler.
                    Message message = AntiAddictionCore.handler.obtainMessage();
                    message.what = 500;
                    message.obj = "";
                    AntiAddictionCore.handler.sendMessage(message);
                } else {
                    AntiAddictionCore.setCurrentUser(userId, 0);
                }
            } else {
                // No cached region: detect it now and store the answer so later logins take the
                // cached path.
                TelephonyManager telephonyManager = (TelephonyManager) AntiAddictionWindow.getActivity()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                int provider;
                // A missing telephony service counts as a foreign operator, leaving the locale as
                // the only domestic signal.
                if (telephonyManager != null) {
                    String networkOperator = telephonyManager.getNetworkOperator();
                    SdkLog.debug("NetworkOperator=" + networkOperator);
                    // 460 为中国的移动国家码
                    if (networkOperator != null && networkOperator.startsWith("460")) {
                        provider = 1;
                    } else {
                        provider = 0;
                    }
                } else {
                    provider = 0;
                }
                // A default country of "CN" lower-cases to "cn" and matches, while "US" does not.
                boolean isChina = Locale.getDefault().getCountry().toLowerCase().contains("cn");
                SdkLog.debug(" provider = " + provider + " country = " + isChina);
                // Either signal alone marks the user as domestic; the user is registered first and
                // region 1 is cached afterwards.
                if (isChina || provider == 1) {
                    AntiAddictionCore.setCurrentUser(userId, 0);
                    SharedPreferences.Editor editor = AntiAddictionWindow.getActivity()
                            .getSharedPreferences("antiaddiction_region_store", Context.MODE_PRIVATE).edit();
                    editor.putInt("region_key", 1);
                    // apply writes to disk asynchronously, so the new value is visible in memory
                    // at once but may not be persisted if the process dies immediately.
                    editor.apply();
                } else {
                    // Foreign branch: caches region 0 and posts the same message 500 as the cached
                    // foreign path.
                    AntiAddictionCore.foreignUser = true;
                    SdkLog.debug(" --------------login user is foreign ------------");
                    SharedPreferences.Editor editor = AntiAddictionWindow.getActivity()
                            .getSharedPreferences("antiaddiction_region_store", Context.MODE_PRIVATE).edit();
                    editor.putInt("region_key", 0);
                    editor.apply();
                    Message message = AntiAddictionCore.handler.obtainMessage();
                    message.what = 500;
                    message.obj = "";
                    AntiAddictionCore.handler.sendMessage(message);
                }
            }
        } else {
            AntiAddictionCore.logout();
        }
        Log.d(TAG, methodName + " with userId: " + userId);
    }

    /**
     * Ends the SDK session, then empties the config, region and user-info preference stores, so
     * the next login detects the region again and no saved user is restored. Each clear is skipped
     * when init never stored an application context.
     */
    public static void logout() {
        AntiAddictionCore.logout();
        Context configContext = AntiAddictionConfig.appContext;
        if (configContext != null) {
            configContext.getSharedPreferences("antiaddiction_config_store", Context.MODE_PRIVATE).edit().clear().apply();
        }
        Context regionContext = AntiAddictionConfig.appContext;
        if (regionContext != null) {
            regionContext.getSharedPreferences("antiaddiction_region_store", Context.MODE_PRIVATE).edit().clear().apply();
        }
        Context userContext = AntiAddictionConfig.appContext;
        if (userContext != null) {
            userContext.getSharedPreferences("antiaddiction_user_info", Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    /**
     * Acts only when a user is set and is not foreign. With the login switch off it posts code
     * 1060. If the user already has an identity it posts 1010 without a dialog; otherwise it opens
     * the real-name dialog.
     */
    public static void openRealName() {
        if (AntiAddictionCore.userInfo != null && !AntiAddictionCore.foreignUser) {
            if (!AntiAddictionConfig.AntiAddictionSwitches.instance.loginEnabled) {
                Message message = AntiAddictionCore.handler.obtainMessage();
                message.what = 1060;
                message.obj = "";
                AntiAddictionCore.handler.sendMessage(message);
            } else {
                String identity = AntiAddictionCore.userInfo.identity;
                if (identity != null && identity.length() > 0) {
                    // 已实名，直接回调实名成功
                    Message message = AntiAddictionCore.handler.obtainMessage();
                    message.what = 1010;
                    message.obj = "";
                    AntiAddictionCore.handler.sendMessage(message);
                } else {
                    RealNameCallback callback = new RealNameCallback();
                    // Android views must be touched on the main thread, so the dialog action is
                    // posted there; if the caller is already on the UI thread, it runs at once.
                    AntiAddictionWindow.getActivity().runOnUiThread(new RealNameAction(2, callback));
                }
            }
        }
    }

    // 防沉迷通用设置
    private static void setCommonConfig() {
        // Time values are in seconds: 3600 is one hour, and the cutoffs count from midnight, so
        // 79200 is 22 × 3600 and 28800 is 8 × 3600.
        AntiAddictionConfig.AntiAddictionSettings settings = AntiAddictionConfig.AntiAddictionSettings.instance;
        settings.hourSeconds = 3600;
        // 22:00
        settings.lateNightCutoff = 79200;
        // 08:00
        settings.morningStart = 28800;
        // 5400 s is 1.5 hours and 10800 s is 3 hours.
        settings.adultWarnSeconds = 5400;
        settings.threeHoursSeconds = 10800;
        // 防沉迷UI设置
        settings.titleColor = "#ffffff";
        settings.subtitleColor = "#999999";
        settings.backgroundColor = "#2b2b2b";
        settings.textColor = "#000000";
        settings.buttonTextColor = "#ffffff";
        settings.buttonColor = "#000000";
        settings.overlayColor = "#cc000000";
        settings.tipColor = "#ffffff";
        settings.linkColor = "#ffffff";
        settings.dialogTextColor = "#000000";
    }

    // 防沉迷-功能设置
    private static void setFunctionConfig() {
        // openRealName reads loginEnabled at run time, so setting it to false makes that method
        // post code 1060 instead of checking identity.
        AntiAddictionConfig.AntiAddictionSwitches configSwitches = AntiAddictionConfig.AntiAddictionSwitches.instance;
        // 设置登陆防沉迷开关
        configSwitches.loginEnabled = true;
        // 设置支付防沉迷开关
        configSwitches.payEnabled = true;
        // 设置在线时长防沉迷开关
        configSwitches.timeLimitEnabled = false;
    }
}
