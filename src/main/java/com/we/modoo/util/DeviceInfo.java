package com.we.modoo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.fenvitro.unified.sdk.api.Day1Retention;
import com.fenvitro.unified.sdk.helper.FirstDayChecker;
import com.fenvitro.unified.sdk.helper.RetentionCondition;
import com.fenvitro.unified.sdk.helper.RetentionWindowChecker;
import com.umeng.analytics.MobclickAgent;
import com.we.modoo.applink.AppLinkUtil;
import com.we.modoo.network.HttpClient;
import com.we.modoo.network.ResponseListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Device, file, network and logging helpers shared by the bundled SDKs.
 */
public class DeviceInfo {

    /** Setting that points the servers the code names at another host, such as this machine. */
    public static final String SERVER_SETTING = "modoo.server";

    /** First install time of the app in epoch ms, looked up once by the event reporter. */
    public static long installTime;

    /** Preference key of the W retention's reported flag in "fenviTro_pref". */
    private static final String KEY_W_RETENTION = "w_retention_reported";

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logW(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** Returns the url, or with the setting given, the same path and query on the set host. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }

    /** GETs the url (through serverUrl) and returns the body as UTF-8 text. */
    public static String fetchText(String url, int timeoutMs) throws IOException {
        return HttpClient.exchange(serverUrl(url), "GET", null, null, timeoutMs).bodyOrThrow();
    }

    /**
     * Checks a retention window against the first launch time: on a launch inside it, the
     * window's event (its key, e.g. "day1_retention_6h") is reported once.
     */
    public static void addDay1Retention(Context context, Day1Retention retention) {
        if (!retention.isValidType()) {
            logW("FenviTroHelper", "Day1Retention type is invalid: " + retention);
            return;
        }
        RetentionCondition condition = Day1Retention.Type.Hour.equals(retention.getType())
                ? new RetentionWindowChecker(retention) : new FirstDayChecker();
        if (isReportDue(context, retention.getKey(), condition)) {
            prefs(context).edit().putBoolean(retention.getKey(), true).apply();
            reportRetention(context, retention.getKey());
        }
    }

    /** True while the W retention is not reported yet and the condition holds for the first launch. */
    public static boolean needReportWRetention(Context context, RetentionCondition condition) {
        return isReportDue(context, KEY_W_RETENTION, condition);
    }

    /**
     * Marks the W retention reported and posts its event, e.g. "w_retention_24h" for type 1
     * (hours) or "w_retention_2d" for type 2 (days), to run after the current start-up.
     */
    public static void scheduleWRetentionReport(final Context context, int type, int num) {
        prefs(context).edit().putBoolean(KEY_W_RETENTION, true).apply();
        final String event = "w_retention_" + num + (type == 1 ? "h" : "d");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reportRetention(context, event);
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("fenviTro_pref", Context.MODE_PRIVATE);
    }

    private static boolean isReportDue(Context context, String key, RetentionCondition condition) {
        long firstLaunch = prefs(context).getLong("key_first_launch_time", 0);
        return firstLaunch != 0 && !prefs(context).getBoolean(key, false) && condition.isSatisfied(firstLaunch);
    }

    private static void reportRetention(Context context, String event) {
        logD("FenviTroHelper", "report retention event: " + event);
        MobclickAgent.onEvent(context, event);
        AppsFlyerLib.getInstance().logEvent(context, event, null);
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetworkConnected(Context context) {
        return AdUtils.isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return AdUtils.isNetworkConnected(context);
    }

    public static int getConnectionType(Context context) {
        return AdUtils.getConnectionTypeCode(context);
    }

    public static int connectionType(Context context) {
        return AdUtils.getConnectionTypeCode(context);
    }

    public static String getMacAddress(Context context) {
        return AdUtils.getMacAddress(context);
    }

    /** The file's text, or "" when it cannot be read. */
    public static String readFile(File file) {
        try {
            String text = AdUtils.readFileToString(file.getPath());
            return text != null ? text : "";
        } catch (IOException e) {
            return "";
        }
    }

    /** Writes (or appends) the text to dir/name. */
    public static void writeFile(String text, File dir, String name, boolean append) throws IOException {
        AdUtils.writeToFile(new File(dir, name), text, append);
    }

    /** Sends the request to serverUrl(url) in the background. */
    public static void sendRequest(String url, HttpClient.Request.Method method, HashMap<String, String> headers,
                                   byte[] body, int timeoutSec, ResponseListener listener) {
        HttpClient.send(serverUrl(url), method, headers, body, timeoutSec, listener);
    }

    /** Logs an ad event the event reporter has sent on, by its neid. */
    public static void trackEvent(int neid, org.json.JSONObject json) {
        logD("EventReporter", "Event " + neid + ": " + json);
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        return AppLinkUtil.md5LowerHex(text);
    }

    /**
     * Reverses AdUtils.encryptAes(key, text) stored as Base64: AES/CBC/PKCS5Padding, the key
     * zero-padded to 16 bytes, a zero IV.
     */
    public static String decrypt(String data, String key) throws Exception {
        byte[] keyBytes = AdUtils.padSeed(key.getBytes());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
