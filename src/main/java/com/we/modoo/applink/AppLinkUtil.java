/*
 * Static helpers that share no state besides the log tag. They cover logging and quiet closing,
 * MD5 hashing, a blocking GET plus a variant that runs it on a new thread, filling macros in
 * tracker URLs, and reads of resources, installed packages, screen metrics, device ids and su
 * files. sendGetRequest is the only network path; startRequestTask calls it and logs failures
 * instead of throwing.
 */
package com.we.modoo.applink;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.prirato.base.roxhttp.HttpUtils;
import com.we.modoo.network.HttpClient;
import com.we.modoo.privacy.ResponseData;
import com.we.modoo.tracking.CoordinateInfo;
import com.we.modoo.util.DeviceInfo;

import java.io.Closeable;
import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Logging, HTTP, device and app helpers shared by the bundled SDKs.
 */
public class AppLinkUtil {
    private static final String TAG = "AppLinkUtil";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * A null argument is skipped and any exception from close is swallowed, so this can sit in a
     * finally block without hiding the first error.
     */
    public static void closeSilently(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }

    public static String md5LowerHex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each of the 16 digest bytes becomes two lowercase hex chars, giving 32 chars. %02x
            // keeps the leading zero and treats the byte as unsigned, e.g. 0x0a gives 0a and -1
            // gives ff.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including a null text, yields an empty string instead of an exception.
            return "";
        }
    }

    /**
     * GET with the given headers and query params; header names in the result match in any case.
     */
    public static ResponseData sendGetRequest(String url, Map<String, String> headers, Map<String, String> params) throws Exception {
        // The url passes through DeviceInfo.serverUrl before HttpUtils appends the params; the
        // headers go to the exchange unchanged.
        String full = HttpUtils.generateGetUrl(DeviceInfo.serverUrl(url), null, params);
        // Blocks until the exchange returns, so call it off the main thread, as startRequestTask
        // does.
        HttpClient.Response response = HttpClient.exchange(full, "GET", headers, null, 15000);
        ResponseData data = new ResponseData();
        data.retCode = response.code;
        // Case-insensitive ordering lets callers find Content-Type under content-type as well.
        data.headerFields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> h : response.headers.entrySet()) {
            // The comparator cannot compare a null key, so put would throw on one; entries with a
            // null name are skipped.
            if (h.getKey() != null) {
                data.headerFields.put(h.getKey(), h.getValue());
            }
        }
        data.retResp = response.body;
        Log.d(TAG, "GET " + full + " -> " + data.retCode);
        return data;
    }

    /** Requests the url on a background thread; the answer is only logged. */
    public static void startRequestTask(Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Null headers and params go to the same GET. The response is thrown away, and
                    // failures are only logged.
                    sendGetRequest(url, null, null);
                } catch (Exception e) {
                    Log.d(TAG, "request " + url + " failed: " + e);
                }
            }
        }).start();
    }

    /** Fills the click coordinates into the trackers' macros. */
    public static List<String> replaceClickPlaceholders(List<String> trackers, CoordinateInfo info) {
        List<String> result = new ArrayList<>();
        // Yields one URL per tracker, in the same order. A URL with no macros passes through
        // unchanged; with downX 120, __DOWN_X__ becomes 120.
        for (String url : trackers) {
            result.add(url.replace("__DOWN_X__", String.valueOf(info.downX))
                    .replace("__DOWN_Y__", String.valueOf(info.downY))
                    .replace("__UP_X__", String.valueOf(info.upX))
                    .replace("__UP_Y__", String.valueOf(info.upY))
                    .replace("__WIDTH__", String.valueOf(info.width))
                    .replace("__HEIGHT__", String.valueOf(info.height))
                    .replace("__CLICK_TIME__", String.valueOf(info.clickTime)));
        }
        return result;
    }

    public static String getStringResourceByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 when the package has no string of that name, so the result is an
        // empty string instead of a thrown exception.
        return id == 0 ? "" : context.getString(id);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks only for basic info. A successful lookup means the package is installed;
            // only NameNotFoundException means it is not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Configuration orientation: 1 portrait, 2 landscape. */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The OAID; it needs the MSA service, which nothing binds here, so it is empty. */
    public static String getDeviceIdentifier(Context context) {
        return "";
    }

    public static String logAndroidId(Context context) {
        // Settings.Secure.getString returns null when the setting is absent, so callers may get
        // null; the value is also written to the debug log.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d(TAG, "android id: " + id);
        return id;
    }

    /** The IMEI, or "" without the permission. */
    public static String getAppChannel(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null IMEI, or any Exception from the service lookup or this call, becomes an empty
            // string.
            String imei = tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasSuBinary() {
        // Looks for a file named su in each fixed directory and returns true at the first one that
        // exists.
        for (String dir : new String[]{"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSuBinaryInPath() {
        String path = System.getenv("PATH");
        if (path != null) {
            // Checks every directory listed in PATH; if PATH is unset, the result is false.
            for (String dir : path.split(":")) {
                if (new File(dir, "su").exists()) {
                    return true;
                }
            }
        }
        return false;
    }
}
