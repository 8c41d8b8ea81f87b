/*
 * Static helpers for an ad SDK, kept in one class with no instance state of its own. The main
 * paths build a bid request (app, user, device, protocol and one impression) as a JSON string.
 * They also turn an ad click into a deep link, a store page, an APK download or an in-app web
 * page. Numbered analytics events go as JSON text to the shared EventReporter queue. Around these
 * sit network-type probes, device identifier readers, VAST tracker extraction, AES and gzip
 * encoding for bodies and query strings, HTTP cache-entry derivation and size-capped stack trace
 * printers. Shared state lives in outside singletons, such as the event queue's uid, the cached
 * user agent and the download registries, and getAdvertisingIdInfo blocks, so it must run off the
 * main thread.
 */
package com.we.modoo.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bun.miitmdid.core.JLibrary;
import com.bytedance.applog.encryptor.EncryptorUtil;
import com.obtador.ads.NathAds;
import com.obtador.ads.NathAdsConfiguration;
import com.obtador.ads.core.AdSize;
import com.obtador.ads.core.NathAdsCore;
import com.obtador.ads.core.download.DownloadUtils;
import com.obtador.ads.core.webview.WebViewActivity;
import com.obtador.ads.template.bean.AdCreative;
import com.we.modoo.admodel.AdContent;
import com.we.modoo.admodel.VideoContent;
import com.we.modoo.antiaddiction.AntiAddictionConfig;
import com.we.modoo.applink.AppLinkUtil;
import com.we.modoo.applink.ConfigStore;
import com.we.modoo.applink.CryptoKeys;
import com.we.modoo.applink.LogUtils;
import com.we.modoo.applink.MarketHelper;
import com.we.modoo.applink.UidHelper;
import com.we.modoo.applink.UserAgentCache;
import com.we.modoo.applog.AppLogger;
import com.we.modoo.bid.BidInfo;
import com.we.modoo.bidrequest.BidModels;
import com.we.modoo.bidrequest.BidRequest;
import com.we.modoo.cache.ResponseCache;
import com.we.modoo.crash.CrashHelper;
import com.we.modoo.device.Device;
import com.we.modoo.download.DownloadCallback;
import com.we.modoo.download.DownloadEventListener;
import com.we.modoo.downloader.ApkDownloadManager;
import com.we.modoo.downloader.ApkDownloadQueue;
import com.we.modoo.downloader.ApkDownloadRequest;
import com.we.modoo.downloader.ApkRetryPolicy;
import com.we.modoo.downloadhub.DownloadHub;
import com.we.modoo.dump.DumpedRequest;
import com.we.modoo.gaid.AdvertisingConnection;
import com.we.modoo.gaid.AdvertisingInfo;
import com.we.modoo.gaid.GaidProvider;
import com.we.modoo.http.JsonRequest;
import com.we.modoo.http.RequestListener;
import com.we.modoo.http.RequestParams;
import com.we.modoo.impression.Banner;
import com.we.modoo.impression.Impression;
import com.we.modoo.impression.NativeAssets;
import com.we.modoo.inject.HtmlScriptInserter;
import com.we.modoo.logging.ErrorLogger;
import com.we.modoo.net.HttpLog;
import com.we.modoo.net.HttpResponse;
import com.we.modoo.network.NetworkHelper;
import com.we.modoo.protocol.ProtocolInfo;
import com.we.modoo.report.EventReporter;
import com.we.modoo.session.AdEntry;
import com.we.modoo.storage.MultiProcessStore;
import com.we.modoo.text.StringHelper;
import com.we.modoo.tnc.TncLog;
import com.we.modoo.tracker.TrackerCallback;
import com.we.modoo.urls.UrlParts;
import com.we.modoo.user.User;
import com.we.modoo.vast.VastAd;
import com.we.modoo.vast.VastOffsetTracker;
import com.we.modoo.vast.VastParser;
import com.we.modoo.vast.VastProgressTracker;
import com.we.modoo.vast.VastTracker;
import com.we.modoo.video.VideoInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils {

    public static String primaryText;
    public static String secondaryText;
    public static String tertiaryText;

    /**
     * Returns the charset named in the Content-Type header (for example "utf8"), or the given default.
     */
    public static String getCharsetFromContentType(Map<String, String> headers, String defaultCharset) {
        // The map lookup uses the exact key "Content-Type", so a header stored under another
        // casing is not found and the default comes back, just as when the header is missing.
        String header = headers.get("Content-Type");
        if (header != null) {
            String[] parts = header.split(";", 0);
            // Index 0 is the media type, so only the parameters after it are checked, and the name
            // must be exactly "charset". Example: "text/html; charset=UTF-8" splits into
            // "text/html" and " charset=UTF-8". The trimmed second part splits at "=" into two
            // pieces, so "UTF-8" is returned. A value holding another "=" gives three pieces and
            // is skipped.
            for (int i = 1; i < parts.length; i++) {
                String[] subParts = parts[i].trim().split("=", 0);
                if (subParts.length == 2 && subParts[0].equals("charset")) {
                    return subParts[1];
                }
            }
        }
        return defaultCharset;
    }

    /**
     * Classifies the active network as "wifi", a mobile generation label, "mobile", or null when
     * nothing usable is active. getNetworkTypeName does similar work but maps some cases
     * differently and returns "" instead of null, so the two results are not interchangeable.
     */
    public static String getNetworkClass(Context context) {
        // A SecurityException here is logged and any other failure is ignored; both leave the info
        // null, which ends in a null result.
        NetworkInfo currentNetworkInfo = null;
        try {
            currentNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (SecurityException e) {
            ErrorLogger.log(e);
        } catch (Throwable th) {
        }

        if (currentNetworkInfo == null || !currentNetworkInfo.isAvailable()) {
            return null;
        }
        int type = currentNetworkInfo.getType();
        // Type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE; any other transport
        // returns null rather than a label.
        if (1 == type) {
            return "wifi";
        }
        if (type != 0) {
            return null;
        }
        // Stays 0 if reading the telephony type throws SecurityException, so that case lands in
        // the default branch and yields "mobile". Other exceptions from the telephony call are not
        // caught here.
        int networkType = 0;
        try {
            networkType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
        } catch (SecurityException e) {
            ErrorLogger.log(e);
        }
        // Cases are TelephonyManager network type constants grouped by generation; values not
        // listed, including 0 and any newer type, give the generic "mobile".
        switch (networkType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return "2g";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return "3g";
            case 13:
            case 18:
            case 19:
                return "4g";
            default:
                return "mobile";
        }
    }

    /**
     * Renders parameters as a boxed text block, one line per entry; null params give an empty
     * string. The method is synchronized on the class, so concurrent callers build their blocks
     * one at a time.
     */
    public static synchronized String buildParamsString(Map<String, ?> params, boolean sort) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            builder.append("\n");
            builder.append("Parameters ---------------------------------------------------------");
            // Sorting copies the keys into a TreeMap, which orders them naturally and cannot take
            // a null key; unsorted output follows the map's own iteration order.
            if (sort) {
                Iterator<String> iterator = new TreeMap<String, Object>(params).keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Each line is a tab, the key left-aligned in 32 columns, a space and the
                    // value. Example: key "ts" with value 5 becomes a tab, "ts" plus 30 spaces,
                    // then " 5".
                    builder.append(formatUs("\n\t%-32s %s", key, params.get(key)));
                }
            } else {
                for (String key : params.keySet()) {
                    builder.append(formatUs("\n\t%-32s %s", key, params.get(key)));
                }
            }
            builder.append("\n");
            builder.append("--------------------------------------------------------------------");
        }
        return builder.toString();
    }

    /**
     * Headers for a JSON body with identity Accept-Encoding, so the response is not
     * transport-compressed, plus both x-ssp headers set to "aesgzip". buildUrlWithParams encrypts
     * its query only when x-ssp-ce equals "aes", so these headers leave a query string plain
     * there.
     */
    public static Map<String, String> buildAesGzipHeaders() {
        Map<String, String> baseHeader = StringHelper.hashMapOf("Content-Type", "application/json", "Accept-Encoding", "identity");
        baseHeader.put("x-ssp-ce", "aesgzip");
        baseHeader.put("x-ssp-ae", "aesgzip");
        return baseHeader;
    }

    /**
     * Records event 370 first, even when no video can be built. A click URL is set only on the
     * VAST path of buildVideoInfo; for a direct video URL it stays unset and the method returns
     * after that single event.
     */
    public static void handleVideoClick(Context context, BidInfo bidInfo) {
        sendEvent(context, 370, null, bidInfo);
        VideoInfo videoInfo = buildVideoInfo(context, bidInfo);
        if (videoInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(null)) {
            boolean urlIsValid = false;
            try {
                new URL(null);
                urlIsValid = true;
            } catch (MalformedURLException e) {
            }
            if (urlIsValid) {
                AppLinkUtil.startRequestTask(context, null);
                sendEvent(context, 540, null, bidInfo);
                return;
            }
        }
        if (TextUtils.isEmpty(videoInfo.clickUrl)) {
            return;
        }
        // Event 540 is sent only after the request task for the click URL has been started.
        AppLinkUtil.startRequestTask(context, videoInfo.clickUrl);
        sendEvent(context, 540, null, bidInfo);
    }

    /**
     * Throws IllegalStateException once the session's finished flag is set; a session that was
     * never started passes.
     */
    public static void checkNotFinished(AdEntry session) {
        if (session.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * Started is checked before finished, so a session that is neither started nor finished
     * reports "not started".
     */
    public static void checkStartedAndNotFinished(AdEntry session) {
        if (!session.started) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (session.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * Collects each tracker's url, not a name, in list order; duplicate urls are kept. A null list
     * throws NullPointerException.
     */
    public static ArrayList<String> getNameList(List<VastTracker> trackers) {
        ArrayList<String> nameList = new ArrayList<>();
        for (VastTracker tracker : trackers) {
            nameList.add(tracker.url);
        }
        return nameList;
    }

    /**
     * Keeps urls whose progress equals val exactly with float ==, so a progress stored as
     * 0.2500001 does not match 0.25. buildVideoInfo calls it with 0.25, 0.5 and 0.75 for the
     * quartile lists.
     */
    public static ArrayList<String> filterByValue(List<VastProgressTracker> trackers, float val) {
        ArrayList<String> nameList = new ArrayList<>();
        for (VastProgressTracker tracker : trackers) {
            if (tracker.progress == val) {
                nameList.add(tracker.url);
            }
        }
        return nameList;
    }

    /**
     * True when both are null and false when exactly one is. For two objects it compares their
     * serialized text, so the same keys and values inserted in a different order can compare
     * unequal.
     */
    public static boolean jsonEquals(JSONObject first, JSONObject second) {
        if (first == null || second == null) {
            return first == second || (first != null && first.equals(second));
        }
        return first.toString().equals(second.toString());
    }

    /**
     * Snapshots every live thread's stack into JSON with "thread_all_count" and a "thread_stacks"
     * array. Threads whose name is in the ignore set, or starts with any of its entries, are
     * dropped. So are threads matching threadName exactly, as a prefix or as a suffix. Any failure
     * returns null instead of a partial report.
     */
    @Nullable
    public static JSONObject collectThreadStacks(String threadName) {
        try {
            Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
            JSONObject threadJson = new JSONObject();
            if (allStackTraces == null) {
                return null;
            }
            // The count covers all threads, including those filtered out below, so it can exceed
            // the number of entries in "thread_stacks".
            threadJson.put("thread_all_count", allStackTraces.size());
            JSONArray threadArr = new JSONArray();
            for (Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {
                JSONObject jObj = new JSONObject();
                Thread eachThread = entry.getKey();
                String name = eachThread.getName();
                Set<String> ignoredNames = CrashHelper.ThreadFilter.ignoredThreadNames;
                boolean flag = ignoredNames.contains(name);
                if (!flag) {
                    Iterator<String> it = ignoredNames.iterator();
                    // Prefix check: with an ignore entry "pool", a thread named "pool-2-thread-1"
                    // is dropped even though the exact-name lookup missed it.
                    while (true) {
                        if (it.hasNext()) {
                            String filterItem = it.next();
                            if (!TextUtils.isEmpty(name) && name.startsWith(filterItem)) {
                                flag = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // Passing a threadName also drops threads whose names start or end with it; "main"
                // drops both "main" and "mainWorker". A null threadName filters nothing extra.
                if (!(flag || (threadName != null && (threadName.equals(name) || name.startsWith(threadName) || name.endsWith(threadName))))) {
                    jObj.put("thread_name", eachThread.getName() + "(" + eachThread.getId() + ")");
                    StackTraceElement[] stackTraceElementArr = entry.getValue();
                    boolean isEffectiveThread = true;
                    if (stackTraceElementArr != null) {
                        JSONArray stackTraceArr = new JSONArray();
                        // Each frame is written as Class.method(line); the file name is not kept.
                        for (StackTraceElement stackTraceElement : stackTraceElementArr) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(stackTraceElement.getClassName());
                            sb.append(".");
                            sb.append(stackTraceElement.getMethodName());
                            sb.append("(");
                            sb.append(stackTraceElement.getLineNumber());
                            sb.append(")");
                            stackTraceArr.put(sb.toString());
                        }
                        jObj.put("thread_stack", stackTraceArr);
                        // A thread with an empty stack is omitted. One whose stack array is null
                        // stays in the list without a "thread_stack" key, because
                        // isEffectiveThread keeps its initial true.
                        isEffectiveThread = stackTraceArr.length() > 0;
                    }
                    if (isEffectiveThread) {
                        threadArr.put(jObj);
                    }
                }
            }
            threadJson.put("thread_stacks", threadArr);
            return threadJson;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Returns null for a null or empty path. readLine drops line terminators and lines are
     * appended with no separator, so a file holding "a" and "b" on two lines reads as "ab". This
     * suits the single-line JSON read by readDumpedRequest. Open and read errors are rethrown
     * after the reader is closed.
     */
    public static String readFileToString(String filePath) throws IOException {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder();
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable closeError) {
                }
            }
            throw th;
        }
        try {
            bufferedReader.close();
        } catch (Throwable closeError) {
        }
        return sb.toString();
    }

    /**
     * Returns a copy of source in which an "oaid" object with a non-empty "id" is replaced by that
     * id string. Example: {"oaid":{"id":"x"},"a":1} becomes {"oaid":"x","a":1}. An "oaid" that is
     * already a string, or an object without id, is left as is. A null source gives null.
     */
    public static JSONObject copyWithFlatOaid(JSONObject source) {
        JSONObject result = null;
        if (source != null) {
            // Nested objects and arrays are shared with source rather than copied, so editing them
            // inside the result also changes source.
            result = copyJsonFields(new JSONObject(), source);
            try {
                JSONObject oaidJson = result.optJSONObject("oaid");
                String oaid = null;
                if (oaidJson != null) {
                    oaid = oaidJson.optString("id", null);
                }
                if (!TextUtils.isEmpty(oaid)) {
                    result.put("oaid", oaid);
                }
            } catch (Exception e) {
                AppLogger.log("U SHALL NOT PASS!", e);
            }
        }
        return result;
    }

    /**
     * Case-sensitive, so "post" gives false; GET, HEAD and every method not listed give false.
     */
    public static boolean hasRequestBody(String method) {
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT");
    }

    /**
     * Copies every top-level key of source into target, overwriting keys target already has, and
     * returns target itself. Values are put by reference, not deep-copied.
     */
    public static JSONObject copyJsonFields(JSONObject target, JSONObject source) {
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                target.put(next, source.opt(next));
            }
        } catch (JSONException e) {
            AppLogger.log("U SHALL NOT PASS!", e);
        }
        return target;
    }

    /**
     * Goes through the application context to reach the Wi-Fi service and returns "" only when
     * that service is missing; otherwise the address comes straight from the current connection
     * info.
     */
    public static String getWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null ? wifiManager.getConnectionInfo().getMacAddress() : "";
    }

    /**
     * Initializes the identifier library only while its static context is still null, so later
     * calls do nothing.
     */
    public static void initJLibrary(Context context) {
        if (JLibrary.context == null) {
            JLibrary.InitEntry(context);
        }
    }

    /**
     * Hashes the UTF-8 bytes with SHA-1 and returns 40 lower-case hex characters through
     * bytesToHex. A null input or any digest failure is caught and gives null.
     */
    public static String sha1Hex(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.reset();
            instance.update(str.getBytes("UTF-8"));
            return bytesToHex(instance.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only typ 1 puts data under "tnc_config"; any other typ hands an empty map to the
     * multi-process store. The data is logged before saving, and any exception is swallowed, so
     * callers get no failure signal.
     */
    public static void saveTncConfig(Context context, int typ, String data) {
        String str = "tnc_config";
        try {
            Map<String, String> linkedHashMap = new LinkedHashMap<>();
            if (typ == 1) {
                linkedHashMap.put(str, data);
            }
            TncLog.debug("MultiProcessFileUtils", "saveData = " + data);
            MultiProcessStore.getInstance().save(context, linkedHashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Sums file lengths under a directory, recursing into subdirectories. listFiles returns null
     * for a plain file or an unreadable directory, so both count as 0; calling it on a 10-byte
     * file gives 0, not 10.
     */
    public static long folderSize(File file) {
        File[] listFiles = file.listFiles();
        long size = 0;
        if (listFiles == null) {
            return 0;
        }
        for (File child : listFiles) {
            size += child.isDirectory() ? folderSize(child) : child.length();
        }
        return size;
    }

    /**
     * Builds the same event JSON as sendEvent with an extra "duration" field, then queues it
     * through reportEvent.
     */
    public static void sendEventWithDuration(Context context, int type, String message, long duration, BidInfo bidInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ts", System.currentTimeMillis());
            jsonObject.put("eid", type);
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put("msg", message);
            }
            if (bidInfo != null) {
                if (!TextUtils.isEmpty(bidInfo.adId)) {
                    jsonObject.put("adid", bidInfo.adId);
                    jsonObject.put("medid", bidInfo.adId);
                }
                if (!TextUtils.isEmpty(bidInfo.creativeId)) {
                    jsonObject.put("crid", bidInfo.creativeId);
                }
                if (!TextUtils.isEmpty(bidInfo.seat)) {
                    jsonObject.put("seat", bidInfo.seat);
                }
                if (!TextUtils.isEmpty(bidInfo.templateId)) {
                    jsonObject.putOpt("tplid", bidInfo.templateId);
                }
                if (!TextUtils.isEmpty(bidInfo.rendererVersion)) {
                    jsonObject.putOpt("rdrver", bidInfo.rendererVersion);
                }
                // The bid flag is 1 whenever a BidInfo is passed, even if every id on it is empty,
                // and 0 for null.
                jsonObject.put("bid", 1);
            } else {
                jsonObject.put("bid", 0);
            }
            jsonObject.put("duration", duration);
            jsonObject.put("msdkv", "1.12.1");
            jsonObject.put("ot", AppLinkUtil.getScreenOrientation(context));
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        reportEvent(context, jsonObject);
    }

    /**
     * Reads a file written by dumpRequestToFile back into a DumpedRequest with its url, body and
     * encrypt flag; encrypt defaults to false. Any failure gives null. That includes a missing
     * file and a null path, for which readFileToString returns null and parsing then fails.
     */
    public static DumpedRequest readDumpedRequest(String path) {
        try {
            JSONObject json = new JSONObject(readFileToString(path));
            DumpedRequest request = new DumpedRequest();
            request.url = json.optString("url");
            request.body = json.optJSONObject("body");
            json.optString("dump_file");
            request.encrypt = json.optBoolean("encrypt", false);
            return request;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Builds one analytics event: timestamp, event id, optional message, the ad's ids when a
     * BidInfo is given, a bid flag, the SDK version string and the screen orientation. The event
     * is then queued through reportEvent.
     */
    public static void sendEvent(Context context, int type, String message, BidInfo bidInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ts", System.currentTimeMillis());
            jsonObject.put("eid", type);
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put("msg", message);
            }
            if (bidInfo != null) {
                // adId is written under both "adid" and "medid". Empty BidInfo fields are left out
                // rather than sent as empty strings.
                if (!TextUtils.isEmpty(bidInfo.adId)) {
                    jsonObject.put("adid", bidInfo.adId);
                    jsonObject.put("medid", bidInfo.adId);
                }
                if (!TextUtils.isEmpty(bidInfo.creativeId)) {
                    jsonObject.put("crid", bidInfo.creativeId);
                }
                if (!TextUtils.isEmpty(bidInfo.seat)) {
                    jsonObject.put("seat", bidInfo.seat);
                }
                if (!TextUtils.isEmpty(bidInfo.templateId)) {
                    jsonObject.putOpt("tplid", bidInfo.templateId);
                }
                if (!TextUtils.isEmpty(bidInfo.rendererVersion)) {
                    jsonObject.putOpt("rdrver", bidInfo.rendererVersion);
                }
                // As in sendEventWithDuration, a non-null BidInfo always sets bid to 1, whatever
                // its fields hold.
                jsonObject.put("bid", 1);
            } else {
                jsonObject.put("bid", 0);
            }
            jsonObject.put("msdkv", "1.12.1");
            jsonObject.put("ot", AppLinkUtil.getScreenOrientation(context));
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        reportEvent(context, jsonObject);
    }

    /**
     * Returns null only for a null context, and "" when no usable serial is found. On Android O
     * and later, with a target SDK of O or higher, Build.getSerial is tried first; it needs
     * phone-state permission, and without it the SecurityException is logged. An empty result or
     * the literal "unknown" falls back to Build.SERIAL, and the same two values from there become
     * "".
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceSerial(Context context) {
        String serial = null;
        if (context == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            try {
                serial = Build.getSerial();
            } catch (SecurityException e) {
                AppLogger.log("failed to get Build.SERIAL as no permission: READ_PRIVILEGED_PHONE_STATE or READ_PHONE_STATE", e);
            } catch (Throwable th) {
                AppLogger.log("U SHALL NOT PASS!", th);
            }
        }
        if (TextUtils.isEmpty(serial) || TextUtils.equals(serial, "unknown")) {
            serial = Build.SERIAL;
        }
        if (TextUtils.isEmpty(serial) || TextUtils.equals(serial, "unknown")) {
            serial = "";
        }
        return serial;
    }

    /**
     * Event 370 is sent even for a null BidInfo; event 540 and the request task follow only when
     * the bid has a target URL. No deep link, store or download handling happens here, unlike
     * handleClick.
     */
    public static void handleLandingClick(Context context, BidInfo bidInfo) {
        sendEvent(context, 370, null, bidInfo);
        if (bidInfo != null && !TextUtils.isEmpty(bidInfo.targetUrl)) {
            sendEvent(context, 540, null, bidInfo);
            AppLinkUtil.startRequestTask(context, bidInfo.targetUrl);
        }
    }

    /**
     * Marks a request for query encryption: buildUrlWithParams sends its query encrypted as q=...
     * when x-ssp-ce is "aes".
     */
    public static Map<String, String> buildAesHeaders() {
        return StringHelper.singletonHashMap("x-ssp-ce", "aes");
    }

    /**
     * Appends one line "<millis> <typ> <msg>" to crash_history under getCacheDirPath. A null msg
     * is written as the text "null", so the line is never empty and writeToFile always writes it.
     * IO errors are printed and not rethrown.
     */
    public static void writeCrashHistory(Context context, String typ, String msg) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis());
            sb.append(" ");
            sb.append(typ);
            sb.append(" ");
            if (msg == null) {
                msg = "null";
            }
            sb.append(msg);
            sb.append("\n");
            writeToFile(new File(getCacheDirPath(context), "crash_history"), sb.toString(), true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends event 370 and then event 550, each as its own queued event built by sendEvent.
     */
    public static void sendClickEvents(Context context, BidInfo bidInfo) {
        sendEvent(context, 370, null, bidInfo);
        sendEvent(context, 550, null, bidInfo);
    }

    /**
     * Requests each non-empty url in order through requestUrl, each as its own background task
     * with a TrackerCallback. Null or empty entries are skipped, and a null list does nothing. The
     * method returns before any request finishes.
     */
    public static void fireTrackers(Context context, List<String> fallbackTrackerUrls) {
        if (fallbackTrackerUrls != null) {
            for (String fallbackTrackerUrl : fallbackTrackerUrls) {
                if (!TextUtils.isEmpty(fallbackTrackerUrl) && !TextUtils.isEmpty(fallbackTrackerUrl)) {
                    LogUtils.debug("VastTrackerHelper", "the url is " + fallbackTrackerUrl);
                    requestUrl(fallbackTrackerUrl, null, new TrackerCallback(context, fallbackTrackerUrl));
                }
            }
        }
    }

    /**
     * The caller's map entries go in first, so the fixed fields added afterwards, such as "ts",
     * "bid" and "ot", overwrite any map entry with the same key. Unlike sendEvent it adds no event
     * id, message, template or renderer fields. A null map throws NullPointerException before
     * anything is queued.
     */
    public static void sendCustomEvent(Context context, Map<String, Object> map, BidInfo bidInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : map.keySet()) {
                jsonObject.put(key, map.get(key));
            }
            jsonObject.put("ts", System.currentTimeMillis());
            if (bidInfo != null) {
                if (!TextUtils.isEmpty(bidInfo.adId)) {
                    jsonObject.put("adid", bidInfo.adId);
                    jsonObject.put("medid", bidInfo.adId);
                }
                if (!TextUtils.isEmpty(bidInfo.creativeId)) {
                    jsonObject.put("crid", bidInfo.creativeId);
                }
                if (!TextUtils.isEmpty(bidInfo.seat)) {
                    jsonObject.put("seat", bidInfo.seat);
                }
                jsonObject.put("bid", 1);
            } else {
                jsonObject.put("bid", 0);
            }
            jsonObject.put("msdkv", "1.12.1");
            jsonObject.put("ot", AppLinkUtil.getScreenOrientation(context));
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        reportEvent(context, jsonObject);
    }

    /**
     * True for every method hasRequestBody accepts plus OPTIONS, DELETE, PROPFIND, MKCOL and LOCK;
     * GET and HEAD give false. Matching is case-sensitive, as in hasRequestBody.
     */
    public static boolean isHttpMethodWithoutBody(String method) {
        return hasRequestBody(method) || method.equals("OPTIONS") || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
    }

    // Hands the event to the reporter, filling in the user id on first use.
    public static void reportEvent(Context context, JSONObject jsonObject) {
        // The uid is fetched only while the shared queue has none, so the first event sets it and
        // later events reuse that value. The event is stored as its JSON text.
        EventReporter reporter = EventReporter.getInstance();
        String event = jsonObject.toString();
        if (TextUtils.isEmpty(reporter.queue.uid)) {
            reporter.queue.uid = UidHelper.getUid(context);
        }
        reporter.queue.add(event);
    }

    /**
     * Prefers the app's files directory. If that is null it asks getDir for a directory named from
     * the package name. Any exception, or a null from both lookups, ends in the fixed "/sdcard/"
     * path, so the result is never null.
     */
    @SuppressLint("SdCardPath")
    public static String getCacheDirPath(@NonNull Context context) {
        String path;
        try {
            if (context.getFilesDir() != null) {
                path = context.getFilesDir().getPath();
            } else {
                File dir = context.getDir("/data/data/" + context.getPackageName() + "/files/", 0);
                if (dir != null) {
                    path = dir.getPath();
                } else {
                    path = null;
                }
            }
            if (path != null) {
                return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "/sdcard/";
    }

    /**
     * Detaches the view only when its parent is a ViewGroup; a null view, a detached view or
     * another parent type is left alone.
     */
    public static void removeFromParent(@Nullable View view) {
        if (view != null && view.getParent() != null && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Gzips the UTF-8 bytes of str and passes them, with their length, to the external encryptor.
     * The result is the encrypted bytes, or null when compression produced nothing or encryption
     * threw.
     */
    public static byte[] gzipEncrypt(String str) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
        byte[] encrypted = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(str.getBytes("UTF-8"));
        } catch (Throwable th) {
            AppLogger.log("U SHALL NOT PASS!", th);
        } finally {
            // Closing the gzip stream writes the trailer, so the buffer is only read after this
            // finally block has closed it.
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (IOException e) {
                    AppLogger.log("U SHALL NOT PASS!", e);
                }
            }
        }
        byte[] compressed = byteArrayOutputStream.toByteArray();
        int length = compressed.length;
        if (length > 0) {
            try {
                if (compressed.length == length) {
                    encrypted = EncryptorUtil.ttEncrypt(compressed, length);
                }
            } catch (Throwable th) {
            }
        }
        return encrypted;
    }

    /**
     * Does nothing for empty text, so no file is created. Otherwise parent directories are created
     * and the text is written in the platform default charset, appending or overwriting per the
     * flag. Write errors propagate; close errors are ignored.
     */
    public static void writeToFile(@NonNull File file, @NonNull String text, boolean append) throws IOException {
        if (!TextUtils.isEmpty(text)) {
            file.getParentFile().mkdirs();
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file, append);
                fileOutputStream.write(text.getBytes());
                fileOutputStream.flush();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Throwable th) {
                    }
                }
            }
        }
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The float result is truncated, not rounded: 10 dp at
     * density 2.75 gives 27.5 and returns 27.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(1, (float) dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A new cached thread pool is created for each call and the request runs there, so this method
     * returns before the request is made.
     */
    public static void sendRequest(String url, int method, Map<String, String> headers, String content, RequestListener listener) {
        JsonRequest request = new JsonRequest();
        request.params = new RequestParams(method, url, content, headers, listener);
        LogUtils.debug("JsonRequest2", "request()");
        Executors.newCachedThreadPool().execute(new JsonRequest.Runner(request));
    }

    // Drops one leading zero, e.g. "08" -> "8".
    public static String stripLeadingZero(String str) {
        // Only a single zero is removed, so "007" becomes "07". "0" and "" stay unchanged because
        // strings of length one or less are returned as is, and null is returned as null.
        return (str == null || str.length() <= 1 || !str.startsWith("0")) ? str : str.substring(1);
    }

    // Seconds until the configured curfew window starts; 0 while inside it.
    public static int currentSecondsOfDay() {
        // The clock is read as HH:mm:ss in the default time zone and converted to seconds since
        // midnight; 10:00:00 gives 36000.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        long time = date.getTime();
        String format = simpleDateFormat.format(Long.valueOf(time));
        int hourSeconds = Integer.parseInt(stripLeadingZero(format.substring(0, 2))) * 60 * 60;
        int minuteSeconds = Integer.parseInt(stripLeadingZero(format.substring(3, 5))) * 60;
        int seconds = Integer.parseInt(stripLeadingZero(format.substring(6)));
        AntiAddictionConfig.AntiAddictionSettings antiAddictionSettings = AntiAddictionConfig.AntiAddictionSettings.instance;
        int curfewStart = antiAddictionSettings.lateNightCutoff;
        int curfewEnd = antiAddictionSettings.morningStart;
        int now = (hourSeconds + minuteSeconds) + seconds;
        // The bounds are seconds of day and both ends count as inside. When start is after end the
        // window wraps midnight: with start 79200 and end 28800, any time from 22:00 through 08:00
        // returns 0.
        if (curfewStart > curfewEnd) {
            if (now > curfewStart || now < curfewEnd) {
                return 0;
            }
            if (now == curfewStart || now == curfewEnd) {
                return 0;
            }
        } else if ((now > curfewStart && now < curfewEnd) || now == curfewStart || now == curfewEnd) {
            return 0;
        }
        // Outside the window, a time before start gives the gap to start: now 72000 with start
        // 79200 gives 7200. After the end of a same-day window the wait runs past midnight: start
        // 3600, end 7200 and now 36000 give 86400 - 36000 + 3600 = 54000.
        if (now < curfewStart) {
            return curfewStart - now;
        }
        return (86400 - now) + curfewStart;
    }

    /**
     * Returns a numeric connection code: 0 for none or unrecognized, 2 for Wi-Fi, and 4, 5 or 6
     * for mobile generations. Unlike getNetworkClass it needs a connected network, not just an
     * available one, and it reads the subtype from NetworkInfo instead of TelephonyManager.
     */
    public static int getConnectionTypeCode(Context context) {
        int networkType;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return 0;
        }
        if (activeNetworkInfo.getType() == 1) {
            return 2;
        }
        if (activeNetworkInfo.getType() != 0) {
            return 0;
        }
        String subtypeName = activeNetworkInfo.getSubtypeName();
        int subtype = activeNetworkInfo.getSubtype();
        // Subtype 18 is checked before the switch and maps to 6 along with 13; the other listed
        // subtypes map to 4 or 5.
        if (subtype != 18) {
            switch (subtype) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    networkType = 4;
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    networkType = 5;
                    break;
                case 13:
                    networkType = 6;
                    break;
                default:
                    // Unlisted subtypes, such as 16 or 19, count as 5 only when the subtype name
                    // matches one of these three names, ignoring case; otherwise the result is 0.
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        networkType = 5;
                        break;
                    } else {
                        return 0;
                    }
            }
        } else {
            networkType = 6;
        }
        return networkType;
    }

    /**
     * Method code 1 with no body; headers may be null. It delegates to sendRequest, so it returns
     * before the request completes.
     */
    public static void requestUrl(String url, Map<String, String> header, RequestListener listener) {
        sendRequest(url, 1, header, null, listener);
    }

    /**
     * Inserts script into html inside a text/javascript tag, at the first anchor that
     * HtmlScriptInserter accepts outside HTML comments. Empty html throws IllegalArgumentException
     * from checkNotEmpty.
     */
    public static String injectScript(String script, String html) {
        String js = "<script type=\"text/javascript\">" + script + "</script>";
        checkNotEmpty(html, "HTML is null or empty");
        // Ranges of HTML comments, which must not receive the script.
        ArrayList<int[]> commentRanges = new ArrayList<>();
        int length = html.length();
        int index = 0;
        // Each range runs from "<!--" to the start of its "-->", and the search resumes after the
        // closer. Example: "<!--a--><head>" records [0, 5] and resumes at 8. An unclosed comment
        // covers everything to the end of the text.
        while (index < length) {
            int beginIndex = html.indexOf("<!--", index);
            if (beginIndex < 0) {
                break;
            }
            int endIndex = html.indexOf("-->", beginIndex);
            if (endIndex >= 0) {
                commentRanges.add(new int[]{beginIndex, endIndex});
                index = endIndex + 3;
            } else {
                commentRanges.add(new int[]{beginIndex, length});
                index = length;
            }
        }
        // The empty int[0][2] only gives toArray the element type; a new array of the right length
        // is returned.
        int[][] ranges = commentRanges.toArray((int[][]) Array.newInstance(int.class, 0, 2));
        int htmlLength = html.length();
        int capacity = js.length() + htmlLength + 16;
        StringBuilder sb = new StringBuilder(capacity);
        // Anchors are tried in a fixed order: HEAD_START, HEAD_END, BODY_START, BODY_END,
        // HTML_START, HTML_END, then DOCTYPE. The first that succeeds stops the chain through
        // short-circuit ||.
        boolean injected = HtmlScriptInserter.insertAfter(html, sb, HtmlScriptInserter.HEAD_START, js, ranges)
                || HtmlScriptInserter.insertBefore(html, sb, HtmlScriptInserter.HEAD_END, js, ranges)
                || HtmlScriptInserter.insertAfter(html, sb, HtmlScriptInserter.BODY_START, js, ranges)
                || HtmlScriptInserter.insertBefore(html, sb, HtmlScriptInserter.BODY_END, js, ranges)
                || HtmlScriptInserter.insertAfter(html, sb, HtmlScriptInserter.HTML_START, js, ranges)
                || HtmlScriptInserter.insertBefore(html, sb, HtmlScriptInserter.HTML_END, js, ranges)
                || HtmlScriptInserter.insertBefore(html, sb, HtmlScriptInserter.DOCTYPE, js, ranges);
        // When no anchor works, the script tag is placed before the whole document.
        return injected ? sb.toString() : StringHelper.concat(js, html).toString();
    }

    /**
     * Parses an HTTP date in RFC 1123 form, with US day and month names, in GMT. A null or
     * malformed value is logged and returns 0, which buildCacheEntry treats as an absent date.
     */
    public static long parseHttpDate(String str) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return simpleDateFormat.parse(str).getTime();
        } catch (Throwable th) {
            HttpLog.error(th, "Unable to parse dateStr: %s, falling back to 0", str);
            return 0;
        }
    }

    /**
     * Prints one enclosed throwable, a suppressed exception or a cause, in the style of
     * Throwable.printStackTrace with at most 256 frames per trace. A throwable already in seen,
     * compared by identity, prints a circular reference marker instead, which ends loops in cause
     * or suppressed chains.
     */
    public static void printEnclosedTrace(Throwable th, CrashHelper.TracePrinter printer, StackTraceElement[] enclosingTrace, String caption, String prefix, Set<Throwable> seen) {
        if (seen.contains(th)) {
            StringBuilder sb = new StringBuilder();
            sb.append("\t[CIRCULAR REFERENCE:");
            sb.append(th);
            sb.append("]");
            printer.writer.println(sb.toString());
            return;
        }
        seen.add(th);
        StackTraceElement[] stackTrace = th.getStackTrace();
        int min = Math.min(stackTrace.length, 256);
        int enclosingLength = enclosingTrace.length;
        int enclosingMin = Math.min(enclosingLength, 256);
        // Walks both traces from their ends while frames match, so only frames not shared with the
        // encloser are printed. Example: 10 frames against an enclosing 8, with the last 6 equal,
        // stop at frameIndex 3, print frames 0 to 3 and then "... 6 more". The walk starts from
        // the 256-frame caps, not the true ends of longer traces.
        int last = min - 1;
        int enclosingIndex = enclosingMin - 1;
        int frameIndex = last;
        while (frameIndex >= 0 && enclosingIndex >= 0 && stackTrace[frameIndex].equals(enclosingTrace[enclosingIndex])) {
            frameIndex--;
            enclosingIndex--;
        }
        int framesInCommon = last - frameIndex;
        StringBuilder header = new StringBuilder();
        header.append(prefix);
        header.append(caption);
        header.append(th);
        printer.writer.println(header.toString());
        for (int i = 0; i <= frameIndex; i++) {
            StringBuilder line = new StringBuilder();
            line.append(prefix);
            line.append("\tat ");
            line.append(stackTrace[i]);
            printer.writer.println(line.toString());
        }
        // A trace longer than 256 frames also gets a skip line counting the frames past the cap;
        // this line does not carry the prefix.
        if (min < stackTrace.length) {
            StringBuilder skip = new StringBuilder();
            skip.append("\t... skip ");
            skip.append(stackTrace.length - min);
            skip.append(" lines");
            printer.writer.println(skip.toString());
        }
        if (framesInCommon != 0) {
            StringBuilder more = new StringBuilder();
            more.append(prefix);
            more.append("\t... ");
            more.append(framesInCommon);
            more.append(" more");
            printer.writer.println(more.toString());
        }
        Throwable[] suppressed = th.getSuppressed();
        for (Throwable suppressedError : suppressed) {
            // Suppressed throwables are indented one more tab while the cause keeps the current
            // prefix; both are compared against this throwable's trace.
            printEnclosedTrace(suppressedError, printer, stackTrace, "Suppressed: ", StringHelper.concat(prefix, "\t").toString(), seen);
        }
        Throwable cause = th.getCause();
        if (cause != null) {
            printEnclosedTrace(cause, printer, stackTrace, "Caused by: ", prefix, seen);
        }
    }

    // True when today (as "month.day") appears in the holiday list.
    public static boolean isHolidayToday() {
        long time = new Date().getTime();
        String format = new SimpleDateFormat("MM:dd").format(Long.valueOf(time));
        if (Arrays.asList("1.1,1.24,1.25,1.26,1.27,1.28,1.29,1.30,4.4,4.5,4.6,5.1,5.2,5.3,5.4,5.5,6.25,6.26,6.27,10.1,10.2,10.3,10.4,10.5,10.6,10.7,10.8".split(",")).contains(Integer.parseInt(stripLeadingZero(format.substring(0, 2))) + "." + Integer.parseInt(stripLeadingZero(format.substring(3))))) {
            return true;
        }
        return false;
    }

    /**
     * Derives a cache entry from response headers, or returns null when Cache-Control contains
     * no-cache or no-store. softTtl and ttl are absolute times in milliseconds. Header keys are
     * looked up exactly as written, such as "Cache-Control" and "ETag".
     */
    public static ResponseCache.Entry buildCacheEntry(HttpResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        String dateHeader = headers.get("Date");
        long serverDate = dateHeader != null ? parseHttpDate(dateHeader) : 0;
        String cacheControl = headers.get("Cache-Control");
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        if (cacheControl != null) {
            hasCacheControl = true;
            String[] tokens = cacheControl.split(",", 0);
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                // max-age and stale-while-revalidate are in seconds; a value that fails to parse
                // is ignored and stays 0.
                if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception ignored) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception ignored) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }
        String expiresHeader = headers.get("Expires");
        long serverExpires = expiresHeader != null ? parseHttpDate(expiresHeader) : 0;
        String lastModifiedHeader = headers.get("Last-Modified");
        long lastModified = lastModifiedHeader != null ? parseHttpDate(lastModifiedHeader) : 0;
        String etag = headers.get("ETag");
        long softExpire;
        long finalExpire;
        // With any Cache-Control header, Expires is ignored. Example: "max-age=60,
        // stale-while-revalidate=30" at time N gives softTtl N+60000 and ttl N+90000, while
        // must-revalidate makes ttl N+60000 too. A header with only "public" gives both equal to
        // now, so the entry is stale at once.
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000L;
            finalExpire = mustRevalidate ? softExpire : staleWhileRevalidate * 1000L + softExpire;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            // Without Cache-Control the lifetime is Expires minus Date, applied to the local
            // clock: Date D and Expires D+120000 give now+120000 for both. If either date is
            // missing or unparsable, or Expires is before Date, both times are 0.
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        } else {
            softExpire = 0;
            finalExpire = 0;
        }
        ResponseCache.Entry entry = new ResponseCache.Entry();
        entry.statusCode = response.statusCode;
        entry.data = response.data;
        entry.etag = etag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allResponseHeaders = response.allHeaders;
        return entry;
    }

    /**
     * Writes th and its chains to printWriter with each trace's frames capped; stackTraceToString
     * uses it when a StackOverflowError is present. Nothing is written for a null th. The writer's
     * monitor is held for the whole output.
     */
    public static void printStackTraceLimited(Throwable th, PrintWriter printWriter) {
        if (th != null) {
            CrashHelper.TracePrinter printer = new CrashHelper.TracePrinter(printWriter);
            // The set compares by reference through IdentityHashMap. th is added first, so a cause
            // chain that loops back to it prints a circular reference marker instead of recursing.
            Set<Throwable> seen = Collections.newSetFromMap(new IdentityHashMap<>());
            seen.add(th);
            synchronized (printer.writer) {
                printer.writer.println(th);
                StackTraceElement[] stackTrace = th.getStackTrace();
                int i = 0;
                for (StackTraceElement stackTraceElement : stackTrace) {
                    // The check runs before printing, so 257 frames (indexes 0 to 256) are
                    // printed; 300 frames print 257 lines and then "... skip 43 lines".
                    if (i > 256) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("\t... skip ");
                        sb.append(stackTrace.length - i);
                        sb.append(" lines");
                        printer.writer.println(sb.toString());
                        break;
                    }
                    StringBuilder line = new StringBuilder();
                    line.append("\tat ");
                    line.append(stackTraceElement);
                    printer.writer.println(line.toString());
                    i++;
                }
                Throwable[] suppressed = th.getSuppressed();
                for (Throwable suppressedError : suppressed) {
                    printEnclosedTrace(suppressedError, printer, stackTrace, "Suppressed: ", "\t", seen);
                }
                Throwable cause = th.getCause();
                if (cause != null) {
                    printEnclosedTrace(cause, printer, stackTrace, "Caused by: ", "", seen);
                }
            }
        }
    }

    /**
     * Turns the bid's video content into a VideoInfo. A direct video URL wins and copies its cover
     * and tracker lists as given (sourceType 1); otherwise the VAST XML is parsed (sourceType 2).
     * A null bid, content or video, or both fields empty, gives null.
     */
    public static VideoInfo buildVideoInfo(Context context, BidInfo bidInfo) {
        if (bidInfo == null || bidInfo.content == null || bidInfo.content.video == null) {
            return null;
        }
        VideoContent video = bidInfo.content.video;
        if (!TextUtils.isEmpty(video.videoUrl)) {
            VideoInfo directInfo = new VideoInfo();
            directInfo.videoUrl = video.videoUrl;
            directInfo.coverUrl = video.coverUrl;
            directInfo.startTrackers = video.startTrackers;
            directInfo.firstQuartileTrackers = video.firstQuartileTrackers;
            directInfo.midpointTrackers = video.midpointTrackers;
            directInfo.thirdQuartileTrackers = video.thirdQuartileTrackers;
            directInfo.completeTrackers = video.completeTrackers;
            directInfo.sourceType = 1;
            return directInfo;
        }
        if (TextUtils.isEmpty(video.vastXml)) {
            return null;
        }
        VastAd vastAd = new VastParser(video.vastXml, context).parse(video.vastXml, new ArrayList<>());
        VideoInfo vastInfo = new VideoInfo();
        vastInfo.clickUrl = vastAd.clickThroughUrl;
        TextUtils.isEmpty(null);
        // VAST results carry a click URL, impression trackers and click trackers but no cover
        // image.
        vastInfo.videoUrl = vastAd.mediaUrl;
        vastInfo.coverUrl = null;
        ArrayList<String> startTrackers = new ArrayList<>();
        // Start trackers are the offset trackers at offset 0, and the quartile lists come from
        // progress trackers at exactly 0.25, 0.5 and 0.75; other offsets and progress values are
        // not copied.
        for (VastOffsetTracker tracker : vastAd.offsetTrackers) {
            if (tracker.offset == 0) {
                startTrackers.add(tracker.url);
            }
        }
        vastInfo.startTrackers = startTrackers;
        vastInfo.firstQuartileTrackers = filterByValue(vastAd.progressTrackers, 0.25f);
        vastInfo.midpointTrackers = filterByValue(vastAd.progressTrackers, 0.5f);
        vastInfo.thirdQuartileTrackers = filterByValue(vastAd.progressTrackers, 0.75f);
        vastInfo.completeTrackers = getNameList(vastAd.completeTrackers);
        getNameList(vastAd.pauseTrackers);
        getNameList(vastAd.resumeTrackers);
        getNameList(vastAd.closeTrackers);
        getNameList(vastAd.skipTrackers);
        vastInfo.impressionTrackers = getNameList(vastAd.impressionTrackers);
        vastInfo.clickTrackers = getNameList(vastAd.clickTrackers);
        vastInfo.sourceType = 2;
        return vastInfo;
    }

    /**
     * Skips null and empty values, so the map never receives them and an existing entry for the
     * key is kept.
     */
    public static void putIfNotEmpty(Map<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * Fills the app block of the bid request with the given key, the app label with every space
     * removed, the version and the package name. A label "My App" becomes "MyApp"; if the label
     * cannot be read the name is "".
     */
    public static BidModels.App.Builder buildApp(Context context, String appKey) {
        BidModels.App.Builder app = new BidModels.App.Builder();
        app.appId = appKey;
        String packageOrName = "";
        if (TextUtils.isEmpty(packageOrName)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                packageOrName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0)).toString();
                packageOrName = packageOrName.replace(" ", "");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        app.name = packageOrName;
        app.version = AppLinkUtil.getAppVersion(context);
        app.bundle = context.getPackageName();
        return app;
    }

    /**
     * Compares against the literal value of Environment.MEDIA_MOUNTED; read-only media gives
     * false.
     */
    public static boolean isExternalStorageMounted() {
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * Gathers the device block of the bid request from screen, locale, network and identifier
     * helpers.
     */
    public static Device.Builder buildDevice(Context context) {
        Device.Builder device = new Device.Builder();
        // screenLayout & 15 is the size class under Configuration.SCREENLAYOUT_SIZE_MASK; large
        // (3) and extra-large (4) report device type 2, smaller screens 1.
        device.deviceType = (context.getResources().getConfiguration().screenLayout & 15) >= 3 ? 2 : 1;
        device.width = AppLinkUtil.getScreenWidth(context);
        device.height = AppLinkUtil.getScreenHeight(context);
        // dpi stays -1 if the display metrics cannot be read.
        int dpi = -1;
        try {
            dpi = context.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception unused) {
        }
        device.dpi = dpi;
        device.ifa = GaidProvider.getGaid(context);
        String userAgent = UserAgentCache.userAgent;
        // Double-checked under the UserAgentCache class lock: the first caller that finds no
        // cached value fetches the WebView user agent, or takes the default string if that throws,
        // and stores it for later calls.
        if (userAgent == null) {
            synchronized (UserAgentCache.class) {
                userAgent = UserAgentCache.userAgent;
                if (userAgent == null) {
                    try {
                        userAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Exception unused) {
                        userAgent = UserAgentCache.defaultUserAgent;
                    }
                    UserAgentCache.userAgent = userAgent;
                }
            }
        }
        device.userAgent = userAgent;
        device.oaid = AppLinkUtil.getDeviceIdentifier(context);
        device.androidId = AppLinkUtil.logAndroidId(context);
        device.imei = AppLinkUtil.getAppChannel(context);
        device.mac = getHardwareAddress(context);
        device.connectionType = getConnectionTypeCode(context);
        device.orientation = AppLinkUtil.getScreenOrientation(context);
        // "zh" is used only if reading the default locale throws.
        String language = "zh";
        try {
            language = Locale.getDefault().getLanguage();
        } catch (Exception unused) {
        }
        device.language = language;
        return device;
    }

    /**
     * Flag 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the default
     * category count.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
    }

    public static ProtocolInfo.Builder buildProtocolInfo() {
        ProtocolInfo.Builder protocol = new ProtocolInfo.Builder();
        protocol.version = "1.2";
        return protocol;
    }

    /**
     * Returns false without deleting anything when the file is missing.
     */
    public static boolean deleteFile(File file) {
        return file.exists() && file.delete();
    }

    /**
     * Only the length of state is read: each position yields one required image asset numbered by
     * its index, with jpg and png mimes and the ad size when given. A single-element array with a
     * 300x250 size gives one asset with sn 0, w 300 and h 250. Defaults and the asset container
     * are set up before assets are assigned, and the layout is set last.
     */
    public static NativeAssets.Builder impArray(int[] state, AdSize adSize) {
        NativeAssets.Builder builder = new NativeAssets.Builder();
        builder.initDefaults();
        builder.initAssets();
        int length = state.length;
        JSONArray assetArray = new JSONArray();
        for (int i = 0; i < length; i++) {
            JSONObject asset = new JSONObject();
            try {
                asset.put("required", 1);
                asset.put("sn", i);
                if (adSize != null) {
                    asset.put("w", adSize.getWidth());
                    asset.put("h", adSize.getHeight());
                }
                JSONArray mimes = new JSONArray();
                mimes.put("jpg").put("png");
                asset.put("mimes", mimes);
                assetArray.put(asset);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        builder.assets = assetArray;
        builder.setLayout(0, adSize);
        return builder;
    }

    /**
     * With recursive set, a path that is neither file nor directory, such as a missing one,
     * returns true. A directory is emptied depth-first before it is deleted itself. Results are
     * combined with non-short-circuit &, so every child is tried even after a failure and the
     * directory delete is still tried.
     */
    public static boolean deleteRecursively(@NonNull File file, boolean recursive) {
        if (recursive && !file.isFile()) {
            boolean isDirectory = file.isDirectory();
            if (!isDirectory) {
                return true;
            }
            File[] listFiles = file.listFiles();
            boolean isSuccess = true;
            for (int i = 0; listFiles != null && i < listFiles.length; i++) {
                boolean isFile = listFiles[i].isFile();
                isSuccess &= isFile ? deleteFile(listFiles[i]) : deleteRecursively(listFiles[i], true);
            }
            return isSuccess & deleteFile(file);
        }
        // Non-recursive calls and plain files go straight to deleteFile, which fails on a
        // non-empty directory.
        return deleteFile(file);
    }

    /**
     * Reads the advertising id and limit-ad-tracking flag by binding the Google Play services
     * identifier service and making two raw binder calls. It blocks until the service connects, so
     * on the main thread it throws IllegalStateException instead.
     */
    public static AdvertisingInfo getAdvertisingIdInfo(Context context) throws Exception {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            boolean limitAdTracking = false;
            try {
                // A missing store package makes getPackageInfo throw NameNotFoundException, which
                // is rethrown before any bind is attempted.
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception ex) {
                throw ex;
            }
            AdvertisingConnection connection = new AdvertisingConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // Flag 1 is Context.BIND_AUTO_CREATE. A failed bind throws IOException; after a
            // successful bind the finally block unbinds whether the calls succeed or throw.
            if (context.bindService(intent, connection, 1)) {
                try {
                    // A connection hands out its binder only once, so reusing one throws
                    // IllegalStateException.
                    if (connection.used) {
                        throw new IllegalStateException();
                    }
                    connection.used = true;
                    // take() waits until the connection supplies the binder.
                    IBinder service = connection.binders.take();
                    String id;
                    Parcel idRequest = Parcel.obtain();
                    Parcel idReply = Parcel.obtain();
                    try {
                        idRequest.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        // Transaction 1 returns the id string; readException rethrows any remote
                        // failure before the reply is read, and both parcels are recycled even
                        // when the call throws.
                        service.transact(1, idRequest, idReply, 0);
                        idReply.readException();
                        id = idReply.readString();
                    } finally {
                        idReply.recycle();
                        idRequest.recycle();
                    }
                    Parcel limitRequest = Parcel.obtain();
                    Parcel limitReply = Parcel.obtain();
                    try {
                        limitRequest.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        limitRequest.writeInt(1);
                        // Transaction 2 is sent with an int 1 and returns an int; any non-zero
                        // value means ad tracking is limited.
                        service.transact(2, limitRequest, limitReply, 0);
                        limitReply.readException();
                        if (limitReply.readInt() != 0) {
                            limitAdTracking = true;
                        }
                    } finally {
                        limitReply.recycle();
                        limitRequest.recycle();
                    }
                    return new AdvertisingInfo(id, limitAdTracking);
                } catch (Exception ex) {
                    throw ex;
                } finally {
                    context.unbindService(connection);
                }
            } else {
                throw new IOException("Google Play connection failed");
            }
        } else {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
    }

    /**
     * Maps bid fields to an AdCreative, replacing a missing title, description, icon URL or call
     * to action with "". Rating is 0, voice control is off and the target comes from the bid's
     * interaction type. Without content only the icon and call to action can be non-empty.
     */
    public static AdCreative buildAdCreative(Context context, BidInfo bidInfo, int adType) {
        AdCreative adCreative;
        buildVideoInfo(context, bidInfo);
        AdContent content = bidInfo.content;
        if (content != null) {
            String description = "";
            String title = TextUtils.isEmpty(content.title) ? description : content.title;
            if (!TextUtils.isEmpty(content.description)) {
                description = content.description;
            }
            adCreative = new AdCreative.Builder().setAdType(adType).setTitle(title).setDescription(description).setIconUrl(TextUtils.isEmpty(bidInfo.iconUrl) ? "" : bidInfo.iconUrl).setCallToAction(TextUtils.isEmpty(bidInfo.callToAction) ? "" : bidInfo.callToAction).setVoiceControl(false).setRating(0).setTarget(bidInfo.interactionType).build();
        } else {
            adCreative = new AdCreative.Builder().setAdType(adType).setTitle("").setDescription("").setIconUrl(TextUtils.isEmpty(bidInfo.iconUrl) ? "" : bidInfo.iconUrl).setCallToAction(TextUtils.isEmpty(bidInfo.callToAction) ? "" : bidInfo.callToAction).setVoiceControl(false).setRating(0).setTarget(bidInfo.interactionType).build();
        }
        return adCreative;
    }

    /**
     * Only builds the path under getCacheDirPath; the directory is not created here.
     */
    public static File getCrashLogDir(@NonNull Context context) {
        return new File(getCacheDirPath(context), "CrashLogJava");
    }

    /**
     * Null or empty input gives null, as does any exception; the text is encoded in the platform
     * default charset.
     */
    public static byte[] gzip(String s) {
        byte[] byteArray;
        if (s == null || s.length() <= 0) {
            byteArray = null;
        } else {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gzipOutputStream.write(s.getBytes());
                // The stream is closed before the buffer is read because closing writes the gzip
                // trailer; reading earlier would give an incomplete stream.
                gzipOutputStream.close();
                byteArray = byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                byteArray = null;
            }
        }
        return byteArray;
    }

    /**
     * Reads the whole stream into memory and decrypts it with AES/CBC without padding removal.
     * Mode 2 is Cipher.DECRYPT_MODE, and key and IV bytes come from the platform default charset,
     * so the key must encode to 16, 24 or 32 bytes and the IV to 16. Input that is not whole
     * 16-byte blocks, or any other failure, is logged and gives null. Zero padding added by the
     * sender stays in the output, and the input stream is not closed here.
     */
    public static InputStream decryptAes(InputStream ips, String key, String initParam) {
        InputStream byteArrayInputStream;
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/NoPadding");
            instance.init(2, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(initParam.getBytes()));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] ibytes = new byte[1024];
            while (true) {
                int read = ips.read(ibytes);
                if (-1 == read) {
                    break;
                }
                byteArrayOutputStream.write(ibytes, 0, read);
            }
            byte[] bytes = byteArrayOutputStream.toByteArray();
            byte[] obytes = instance.doFinal(bytes);
            byteArrayInputStream = new ByteArrayInputStream(obytes);
            return byteArrayInputStream;
        } catch (Exception e) {
            LogUtils.debug("AES", "the des error is: " + e.toString());
            byteArrayInputStream = null;
        }
        return byteArrayInputStream;
    }

    /**
     * Encrypts with AES/CBC/PKCS5Padding in mode 1 (Cipher.ENCRYPT_MODE), with padSeed's 16-byte
     * key and a new zero-filled IV one block long. Padding always adds bytes: 20 bytes of text
     * give 32, and 16 give 32. A null or empty seed makes padSeed throw, which is printed and
     * gives null.
     */
    public static byte[] encryptAes(String seed, String cleartext) {
        try {
            byte[] keyBytes = padSeed(seed.getBytes());
            byte[] input = cleartext.getBytes();
            SecretKeySpec secureKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(1, secureKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            return cipher.doFinal(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Copies the seed into a 16-byte key, zero-padded; longer seeds give an all-zero key.
    public static byte[] padSeed(byte[] seed) throws Exception {
        // A 5-byte seed fills indexes 0 to 4 and leaves 11 zero bytes after it; null and empty
        // seeds throw instead.
        byte[] arr = new byte[16];
        if (seed == null) {
            throw new Exception("seed == null");
        } else if (seed.length == 0) {
            throw new Exception("seed.length == 0");
        } else if (seed.length > 16) {
            return arr;
        } else {
            for (int i = 0; i < arr.length; i++) {
                if (i < seed.length) {
                    arr[i] = seed[i];
                } else {
                    arr[i] = 0;
                }
            }
            return arr;
        }
    }

    /**
     * Pads data with zero bytes to whole AES blocks, then encrypts it with AES/CBC without
     * padding; 20 bytes become 32 before encryption and 16 stay 16. The key is taken as UTF-8
     * bytes and the IV in the platform default charset. Any Exception or Error is logged and gives
     * null.
     */
    public static byte[] encryptAesNoPadding(byte[] data, String key, String iv) {
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/NoPadding");
            int blocksize = instance.getBlockSize();
            int length = data.length;
            if (length % blocksize != 0) {
                length += blocksize - (length % blocksize);
            }
            byte[] bytes = new byte[length];
            System.arraycopy(data, 0, bytes, 0, data.length);
            instance.init(1, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes()));
            return instance.doFinal(bytes);
        } catch (Exception | Error e) {
            LogUtils.error(null, "encrypt error : " + e);
        }
        return null;
    }

    /**
     * Returns the Wi-Fi MAC in upper-case colon form, or null. On Android M and later it first
     * scans for an interface named wlan0. If that gives nothing, or on older versions, it falls
     * back to the Wi-Fi connection info.
     */
    public static String getMacAddress(Context context) {
        String mac = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    if ("wlan0".equals(networkInterface.getName())) {
                        byte[] hardwareAddress = networkInterface.getHardwareAddress();
                        if (hardwareAddress != null && hardwareAddress.length > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (byte octet : hardwareAddress) {
                                // "%02X" treats a negative byte as unsigned, so every octet has
                                // two digits; bytes 0x0A and 0xBC give "0A:BC" once the trailing
                                // colon is removed.
                                sb.append(String.format("%02X:", octet));
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            mac = sb.toString();
                            break;
                        }
                    }
                }
            } catch (SocketException e) {
                AppLogger.log("U SHALL NOT PASS!", e);
            }
        }
        if (TextUtils.isEmpty(mac)) {
            // Only SecurityException is caught here, and the Wi-Fi service comes from the given
            // context rather than the application context.
            try {
                WifiInfo connectionInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                if (connectionInfo != null) {
                    mac = connectionInfo.getMacAddress();
                }
            } catch (SecurityException e) {
                AppLogger.log("U SHALL NOT PASS!", e);
            }
        }
        return mac;
    }

    /**
     * Looks up TelephonyManager's declared methods by name and returns the first overload that
     * takes at least one parameter. If every match takes none, the last match's empty array is
     * returned, and with no match the result is null. getDeviceId uses this to pick the
     * slot-taking variant.
     */
    public static Class[] getMethodParamTypes(String name) {
        Class[] clsArr = null;
        try {
            for (Method method : TelephonyManager.class.getDeclaredMethods()) {
                if (name.equals(method.getName())) {
                    clsArr = method.getParameterTypes();
                    if (clsArr.length >= 1) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("length:");
                        sb.append(clsArr.length);
                        AppLogger.log(sb.toString(), null);
                        return clsArr;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.log("", e);
        }
        return clsArr;
    }

    /**
     * Calls the named TelephonyManager method reflectively with the slot index and returns its
     * string, or null; a negative slot skips the call. If getMethodParamTypes returns null,
     * getMethod finds the no-argument form and invoking it with a slot fails. That failure, like a
     * permission failure, is logged and gives null.
     */
    @Nullable
    public static String getDeviceId(Context context, int simSlot) {
        String str = "getDeviceId";
        Object result;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyManager.getClass().getMethod(str, getMethodParamTypes(str));
            if (simSlot >= 0) {
                result = method.invoke(telephonyManager, simSlot);
            } else {
                result = null;
            }
        } catch (Exception e) {
            AppLogger.log("", e);
            result = null;
        }
        String deviceId = (String) result;
        if (AppLogger.debug) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("  deviceId=");
            sb.append(deviceId);
            AppLogger.log(sb.toString(), null);
        }
        return deviceId;
    }

    /**
     * Same idea as getNetworkClass with different edge cases: subtypes 18 and 19 become "mobile"
     * instead of "4g", and transports other than Wi-Fi and mobile become "mobile" instead of null.
     * Any exception also becomes "mobile", and no available network gives "".
     */
    public static String getNetworkTypeName(Context context) {
        NetworkHelper.NetworkType networkType = NetworkHelper.NetworkType.NONE;
        NetworkHelper.NetworkType mobileType = NetworkHelper.NetworkType.MOBILE;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    int type = info.getType();
                    if (1 == type) {
                        networkType = NetworkHelper.NetworkType.WIFI;
                    } else if (type == 0) {
                        switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                networkType = NetworkHelper.NetworkType.MOBILE_2G;
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                networkType = NetworkHelper.NetworkType.MOBILE_3G;
                                break;
                            case 13:
                                networkType = NetworkHelper.NetworkType.MOBILE_4G;
                                break;
                            default:
                                networkType = mobileType;
                                break;
                        }
                    } else {
                        networkType = mobileType;
                    }
                }
            }
        } catch (Throwable th) {
            networkType = mobileType;
        }
        try {
            switch (networkType) {
                case WIFI:
                    return "wifi";
                case MOBILE_2G:
                    return "2g";
                case MOBILE_3G:
                    return "3g";
                case MOBILE_4G:
                    return "4g";
                case MOBILE:
                    return "mobile";
                // NONE, the starting value when no usable network is found, lands here and yields
                // "".
                default:
                    break;
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Returns null when no "dislike_url" is configured. Otherwise filter_id is added to the common
     * parameters, and the AES headers make buildUrlWithParams send the whole query encrypted as
     * q=....
     */
    public static String buildDislikeUrl(Context context, int variant, BidInfo ad) {
        String config = ConfigStore.getInstance().getString(context, "dislike_url");
        if (TextUtils.isEmpty(config)) {
            config = "";
        }
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("filter_id", variant);
        return buildUrlWithParams(context, config, buildAesHeaders(), params, true, ad);
    }

    /**
     * Writes each byte as two lower-case hex digits, treating negative bytes as unsigned: bytes
     * 0x0F and 0xA0 give "0fa0", and an empty array gives "".
     */
    public static String bytesToHex(byte[] in) {
        Formatter formatter = new Formatter();
        for (byte b : in) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    /**
     * Assembles the bid request JSON with a new id, the app, user, device and protocol blocks, and
     * one impression carrying unitId as tag id and price as bid floor. The user block is null when
     * the SDK has no configuration.
     */
    public static String buildBidRequest(Context context, String appKey, String unitId, float price, int type, AdSize adSize) {
        BidRequest.Builder requestBuilder = new BidRequest.Builder();
        requestBuilder.id = BidRequest.newId();
        requestBuilder.app(buildApp(context, appKey));
        requestBuilder.user(buildAdConfig());
        requestBuilder.device(buildDevice(context));
        requestBuilder.protocol(buildProtocolInfo());
        if (adSize != null) {
            // Sizes at least 250 high also get a native image asset block sized to the ad, while
            // shorter sizes send a banner only; 300x250 gets both, 320x50 only the banner.
            if (adSize.getHeight() >= 250) {
                int[] adt = new int[]{1};
                Impression.Builder impression = new Impression.Builder();
                impression.tagId = unitId;
                impression.bidFloor = price;
                impression.nativeAssets(impArray(adt, adSize));
                Banner.Builder banner = new Banner.Builder();
                banner.width = adSize.getWidth();
                banner.height = adSize.getHeight();
                banner.adType = type;
                impression.banner(banner);
                requestBuilder.impressions.add(new Impression(impression));
            } else {
                Impression.Builder impression = new Impression.Builder();
                impression.tagId = unitId;
                impression.bidFloor = price;
                Banner.Builder banner = new Banner.Builder();
                banner.width = adSize.getWidth();
                banner.height = adSize.getHeight();
                banner.adType = type;
                impression.banner(banner);
                requestBuilder.impressions.add(new Impression(impression));
            }
        } else {
            // With no size, a 320x480 banner and a native asset block for the same size are sent.
            int[] adt = new int[]{1};
            Impression.Builder impression = new Impression.Builder();
            impression.tagId = unitId;
            impression.bidFloor = price;
            Banner.Builder banner = new Banner.Builder();
            banner.width = 320;
            banner.height = 480;
            banner.adType = type;
            impression.banner(banner);
            impression.nativeAssets(impArray(adt, AdSize.Banner_320_480));
            requestBuilder.impressions.add(new Impression(impression));
        }
        BidRequest bidRequest = requestBuilder.build();
        String bidAdRequest = "BidRequestFactory";
        String bidAdRequestJson = bidRequest.toJson().toString();
        LogUtils.debug(bidAdRequest, "the post body is " + bidAdRequestJson);
        return bidRequest.toJson().toString();
    }

    /**
     * Carries out an ad click. Event 370 is recorded first, then a deep link is tried. If that
     * opens nothing, handling goes by interaction type: 1 goes to the store, an installed app or
     * an APK download, 0 opens WebViewActivity, and other types stop there.
     */
    public static void handleClick(Context context, BidInfo bidInfo) {
        LogUtils.debug("ClickHandler", "handleClick");
        sendEvent(context, 370, null, bidInfo);
        if (bidInfo.deepLink != null) {
            // For interaction type 1 the deep link is tried only when the package name is set and
            // installed. An uninstalled package fires the fail trackers, and an empty package name
            // fires none.
            if (bidInfo.interactionType == 1) {
                if (!TextUtils.isEmpty(bidInfo.appInfo.packageName)) {
                    if (AppLinkUtil.isPackageInstalled(context, bidInfo.appInfo.packageName)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(bidInfo.deepLink.url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // On success, attempt trackers, event 480, the activity start and the
                        // success trackers run in that order and the method returns. If no
                        // activity resolves or startActivity throws, the fail trackers fire and
                        // handling continues below.
                        if (isIntentAvailable(context, intent)) {
                            fireTrackers(context, bidInfo.deepLink.attemptTrackers);
                            sendEvent(context, 480, null, bidInfo);
                            try {
                                context.startActivity(intent);
                                fireTrackers(context, bidInfo.deepLink.successTrackers);
                                return;
                            } catch (Exception e) {
                            }
                        }
                        fireTrackers(context, bidInfo.deepLink.failTrackers);
                    } else {
                        fireTrackers(context, bidInfo.deepLink.failTrackers);
                    }
                }
            } else {
                // Other interaction types try the deep link without any package check.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(bidInfo.deepLink.url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isIntentAvailable(context, intent)) {
                    fireTrackers(context, bidInfo.deepLink.attemptTrackers);
                    sendEvent(context, 480, null, bidInfo);
                    try {
                        context.startActivity(intent);
                        fireTrackers(context, bidInfo.deepLink.successTrackers);
                        return;
                    } catch (Exception e) {
                    }
                }
                fireTrackers(context, bidInfo.deepLink.failTrackers);
            }
        }
        if (bidInfo.interactionType == 1) {
            String marketUrl = bidInfo.marketUrl;
            // The store path runs only with a market URL, and event 411 marks its start; an
            // installed app is launched directly instead, with event 480.
            if (!TextUtils.isEmpty(marketUrl)) {
                sendEvent(context, 411, null, bidInfo);
                String packageName = bidInfo.appInfo.packageName;
                if (!TextUtils.isEmpty(packageName) && AppLinkUtil.isPackageInstalled(context, packageName)) {
                    try {
                        Intent packageApp = context.getPackageManager().getLaunchIntentForPackage(bidInfo.appInfo.packageName);
                        packageApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(packageApp);
                        sendEvent(context, 480, null, bidInfo);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                boolean success;
                // For one brand the URL is rebuilt as its own store's detail page for the package.
                // Among activities that resolve the intent, one is started explicitly if its
                // package is the brand's known market package, or a specific store package on
                // another brand. With no match, or if parsing or starting throws,
                // MarketHelper.openUrl decides the outcome.
                if (context != null && !TextUtils.isEmpty(marketUrl)) {
                    String brand = Build.BRAND;
                    if ("SAMSUNG".equals(brand.toUpperCase())) {
                        marketUrl = "http://apps.samsung.com/appquery/appDetail.as?appId=" + packageName;
                    }
                    try {
                        // Prefer the brand's own app store when it can handle the link.
                        String marketPackage = MarketHelper.brandMarketPackages.get(brand.toUpperCase());
                        // Flag 1 is Intent.URI_INTENT_SCHEME, so intent: URIs parse as well as
                        // plain URLs.
                        Intent intent = Intent.parseUri(marketUrl, 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Iterator<ResolveInfo> iterator = context.getPackageManager().queryIntentActivities(intent, 0).iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                success = MarketHelper.openUrl(context, marketUrl);
                                break;
                            }
                            ResolveInfo info = iterator.next();
                            ActivityInfo activityInfo;
                            if (info == null || (activityInfo = info.activityInfo) == null || TextUtils.isEmpty(activityInfo.packageName)) {
                                continue;
                            }
                            String infoPackage = info.activityInfo.packageName;
                            boolean isOppoMarket = "OPPO".equals(Build.BRAND.toUpperCase()) && "com.heytap.market".equals(infoPackage);
                            if (!infoPackage.equals(marketPackage) && !isOppoMarket) {
                                continue;
                            }
                            intent.setComponent(new ComponentName(infoPackage, info.activityInfo.name));
                            context.startActivity(intent);
                            success = true;
                            break;
                        }
                    } catch (Exception e) {
                        success = MarketHelper.openUrl(context, marketUrl);
                    }
                } else {
                    success = false;
                }
                // Event 412 marks that the store opened. A download also starts when the bid has a
                // target URL, and the method returns either way. A failed store open falls through
                // to the launch and direct download paths below.
                if (success) {
                    sendEvent(context, 412, null, bidInfo);
                    if (!TextUtils.isEmpty(bidInfo.targetUrl)) {
                        DownloadUtils utils = DownloadUtils.getInstance();
                        if (!utils.initialized) {
                            utils.context = context.getApplicationContext();
                            utils.initialized = true;
                        }
                        // The APK is named after the app name, else the package name, else the
                        // current time in milliseconds, with any directory part dropped by
                        // apkFileName.
                        String appId = String.valueOf(System.currentTimeMillis());
                        if (!TextUtils.isEmpty(bidInfo.appInfo.appName)) {
                            appId = bidInfo.appInfo.appName;
                        } else if (!TextUtils.isEmpty(bidInfo.appInfo.packageName)) {
                            appId = bidInfo.appInfo.packageName;
                        }
                        String apkName = apkFileName(appId);
                        String downloadKey = utils.getDownloadKey(apkName);
                        DownloadEventListener listener = new DownloadEventListener(context, bidInfo);
                        // A listener is registered only when none exists for that key, so a
                        // repeated click keeps the first listener.
                        if (!utils.listeners.containsKey(downloadKey)) {
                            utils.listeners.put(downloadKey, listener);
                        }
                        utils.downloadByKey(utils.getDownloadKey(apkName));
                    }
                    return;
                }
            }
            // Reached when there is no market URL or the store did not open; an installed app is
            // launched with event 480 instead of downloading.
            if (AppLinkUtil.isPackageInstalled(context, bidInfo.appInfo.packageName)) {
                try {
                    Intent packageApp = context.getPackageManager().getLaunchIntentForPackage(bidInfo.appInfo.packageName);
                    packageApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(packageApp);
                    sendEvent(context, 480, null, bidInfo);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String downloadUrl = bidInfo.targetUrl;
            if (!TextUtils.isEmpty(downloadUrl)) {
                DownloadUtils utils = DownloadUtils.getInstance();
                if (!utils.initialized) {
                    utils.context = context.getApplicationContext();
                    utils.initialized = true;
                }
                String appId = String.valueOf(System.currentTimeMillis());
                if (!TextUtils.isEmpty(bidInfo.appInfo.appName)) {
                    appId = bidInfo.appInfo.appName;
                } else if (!TextUtils.isEmpty(bidInfo.appInfo.packageName)) {
                    appId = bidInfo.appInfo.packageName;
                }
                String apkName = apkFileName(appId);
                String downloadKey = utils.getDownloadKey(apkName);
                DownloadEventListener listener = new DownloadEventListener(context, bidInfo);
                if (!utils.listeners.containsKey(downloadKey)) {
                    utils.listeners.put(downloadKey, listener);
                }
                // The APK goes into the app's external files directory "adxdownload" under the
                // derived name, and its absolute path is the key in downloadIds.
                File dstFile = new File(utils.context.getExternalFilesDir("adxdownload"), apkName);
                String absolutePath = dstFile.getAbsolutePath();
                DownloadCallback callback = utils.getCallback(absolutePath);
                // A path already in downloadIds means a download was queued for it, so only
                // onDownloadRunning is reported and no second request is made.
                if (utils.downloadIds.containsKey(absolutePath)) {
                    if (callback != null) {
                        callback.onDownloadRunning();
                    }
                    return;
                }
                // An existing file that parses as an APK is installed instead of fetched again,
                // unless it is already pending install. A file that does not parse falls through,
                // is deleted and is downloaded again.
                if (dstFile.exists()) {
                    boolean isValidApk = false;
                    try {
                        if (utils.context.getPackageManager().getPackageArchiveInfo(dstFile.getAbsolutePath(), 0) != null) {
                            isValidApk = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error e) {
                        e.printStackTrace();
                    }
                    if (isValidApk) {
                        if (!utils.isPendingInstall(absolutePath)) {
                            if (callback != null) {
                                callback.onStatus("install_exist");
                            }
                            utils.install(absolutePath);
                            return;
                        }
                        return;
                    }
                }
                dstFile.delete();
                Uri source = Uri.parse(downloadUrl);
                Uri dest = Uri.fromFile(dstFile);
                DownloadHub hub = DownloadHub.getInstance();
                Context utilsContext = utils.context;
                // The download hub is set up lazily, once, with the application context, a manager
                // and a default retry policy.
                if (!hub.initialized) {
                    hub.context = utilsContext.getApplicationContext();
                    new HashMap<>();
                    hub.manager = new ApkDownloadManager();
                    hub.retryPolicy = new ApkRetryPolicy();
                    hub.initialized = true;
                }
                ApkDownloadRequest downloadRequest = new ApkDownloadRequest(source);
                downloadRequest.destination = dest;
                downloadRequest.priority = 1;
                ApkRetryPolicy retryPolicy = DownloadHub.getInstance().retryPolicy;
                // Falls back to a new retry policy if the hub has none.
                downloadRequest.retryPolicy = retryPolicy == null ? new ApkRetryPolicy() : retryPolicy;
                downloadRequest.path = absolutePath;
                downloadRequest.statusListener = new DownloadUtils.DownloadStatusListener(utils);
                ApkDownloadManager manager = DownloadHub.getInstance().manager;
                ApkDownloadQueue downloadQueue = manager.queue;
                // A manager whose queue is null has been released and cannot take requests.
                if (downloadQueue == null) {
                    throw new IllegalStateException("add(...) called on a released ThinDownloadManager.");
                }
                // The id, queue and listener are set, and the request is registered in
                // currentRequests, before it enters pendingRequests. The id is then recorded
                // against the path, so a later click for the same file sees the download as
                // running.
                int downloadId = downloadQueue.sequence.incrementAndGet();
                downloadRequest.queue = downloadQueue;
                synchronized (downloadQueue.currentRequests) {
                    downloadQueue.currentRequests.add(downloadRequest);
                }
                downloadRequest.id = downloadId;
                downloadQueue.pendingRequests.add(downloadRequest);
                utils.downloadIds.put(absolutePath, (long) downloadId);
                if (callback != null) {
                    callback.onDownloadStarted();
                }
            }
        } else if (bidInfo.interactionType == 0) {
            // Interaction type 0 records event 500 and opens WebViewActivity with the whole
            // BidInfo as the "bid_info" extra. FLAG_ACTIVITY_NEW_TASK is needed because context
            // may not be an Activity.
            sendEvent(context, 500, null, bidInfo);
            Intent intent = new Intent();
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("bid_info", bidInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Builds baseUrl plus a query. "?" is added when params are non-empty or common parameters are
     * requested, even if the query then turns out empty.
     */
    public static String buildUrlWithParams(Context context, String baseUrl, Map<String, String> headers, Map<String, Object> params, boolean withCommonParams, BidInfo ad) {
        StringBuilder baseUrlSb = new StringBuilder();
        if ((params != null && params.size() > 0) || withCommonParams) {
            baseUrlSb.append(baseUrl);
            baseUrlSb.append("?");
        } else {
            baseUrlSb.append(baseUrl);
        }
        StringBuilder paramsSb = new StringBuilder();
        Map<String, Object> mediationParams = new HashMap<>();
        // Common parameters identify the app, SDK, device and network, plus the ad's seat,
        // creative and tag ids when an ad is given. They come from a HashMap, so their order in
        // the query is not fixed.
        if (withCommonParams) {
            if (ad != null) {
                mediationParams.put("seat", ad.seat);
                mediationParams.put("crid", ad.creativeId);
                mediationParams.put("tagid", ad.adId);
            }
            mediationParams.put("app_id", NathAds.getAppId());
            mediationParams.put("sdk", "nathsdk");
            mediationParams.put("app_ver", AppLinkUtil.getAppVersion(context));
            mediationParams.put("bundle", context.getPackageName());
            mediationParams.put("sdk_ver", 121);
            mediationParams.put("make", Build.BRAND);
            mediationParams.put("model", Build.MODEL);
            mediationParams.put("ifa", GaidProvider.getGaid(context));
            mediationParams.put("os", "Android");
            mediationParams.put("osv", Build.VERSION.RELEASE);
            mediationParams.put("connectiontype", getConnectionTypeCode(context));
            mediationParams.put("oaid", AppLinkUtil.getDeviceIdentifier(context));
            mediationParams.put("androidid", AppLinkUtil.logAndroidId(context));
            mediationParams.put("imei", AppLinkUtil.getAppChannel(context));
            for (String key : mediationParams.keySet()) {
                paramsSb.append(key);
                paramsSb.append("=");
                paramsSb.append(mediationParams.get(key));
                paramsSb.append("&");
            }
        }
        // Keys and values are joined as written with no URL encoding, and a null value becomes the
        // text "null". Example: params {filter_id: 3} without common parameters or encryption give
        // baseUrl + "?filter_id=3".
        if (params != null) {
            for (String key : params.keySet()) {
                paramsSb.append(key);
                paramsSb.append("=");
                paramsSb.append(params.get(key));
                paramsSb.append("&");
            }
        }
        String value = paramsSb.toString();
        // Drops the trailing "&" left by the loops.
        if (value.endsWith("&")) {
            value = value.substring(0, value.length() - 1);
        }
        String ce = headers.get("x-ssp-ce");
        if (!TextUtils.isEmpty(ce)) {
            // Encryption needs an x-ssp-ce of "aes" in any case and a non-empty query; other
            // values such as "aesgzip" leave the query plain.
            if (ce.equalsIgnoreCase("aes") && !TextUtils.isEmpty(value)) {
                // The query is zero-padded to the block size, encrypted and sent as "q=<base64>".
                StringBuilder encrypt = new StringBuilder("q=");
                String key = CryptoKeys.getKey();
                String iv = CryptoKeys.getIv();
                String encrypted;
                try {
                    Cipher instance = Cipher.getInstance("AES/CBC/NoPadding");
                    int blockSize = instance.getBlockSize();
                    byte[] bytes = value.getBytes();
                    int length = bytes.length;
                    // A 20-byte query is zero-padded to 32 bytes before encryption. Base64 flag 8
                    // is URL_SAFE, so '-' and '_' replace '+' and '/'; NO_WRAP is not set, so the
                    // encoder's line breaks stay in the text.
                    if (length % blockSize != 0) {
                        length += blockSize - (length % blockSize);
                    }
                    byte[] padded = new byte[length];
                    System.arraycopy(bytes, 0, padded, 0, bytes.length);
                    instance.init(1, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes()));
                    encrypted = Base64.encodeToString(instance.doFinal(padded), 8);
                } catch (Exception | Error e) {
                    LogUtils.error(null, "encrypt error : " + e);
                    // A failed encryption leaves encrypted null, so the query becomes the text
                    // "q=null".
                    encrypted = null;
                }
                encrypt.append(encrypted);
                baseUrlSb.append(encrypt.toString());
            } else {
                baseUrlSb.append(value);
            }
        } else {
            baseUrlSb.append(value);
        }
        return baseUrlSb.toString();
    }

    /**
     * True as soon as any network from getAllNetworkInfo is connected or still connecting, so it
     * can be true before traffic can flow. A missing service or any error gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr == null) {
                return false;
            }
            NetworkInfo[] info = connMgr.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            }
        } catch (Throwable th) {
            Log.e("ignored", th.toString());
        }
        return false;
    }

    /**
     * Builds the same common parameters as buildUrlWithParams into a JSON object, then adds
     * params, which overwrite common keys of the same name. putOpt skips null values, so a missing
     * identifier is left out rather than sent as null. Returns null when nothing was added.
     */
    public static String buildJsonParams(Context context, Map<String, Object> params, boolean withCommonParams, BidInfo ad) {
        Map<String, Object> mediationParams = new HashMap<>();
        JSONObject json = new JSONObject();
        if (withCommonParams) {
            if (ad != null) {
                mediationParams.put("seat", ad.seat);
                mediationParams.put("crid", ad.creativeId);
                mediationParams.put("tagid", ad.adId);
            }
            mediationParams.put("app_id", NathAds.getAppId());
            mediationParams.put("sdk", "nathsdk");
            mediationParams.put("app_ver", AppLinkUtil.getAppVersion(context));
            mediationParams.put("bundle", context.getPackageName());
            mediationParams.put("sdk_ver", 121);
            mediationParams.put("make", Build.BRAND);
            mediationParams.put("model", Build.MODEL);
            mediationParams.put("ifa", GaidProvider.getGaid(context));
            mediationParams.put("os", "Android");
            mediationParams.put("osv", Build.VERSION.RELEASE);
            mediationParams.put("connectiontype", getConnectionTypeCode(context));
            mediationParams.put("oaid", AppLinkUtil.getDeviceIdentifier(context));
            mediationParams.put("androidid", AppLinkUtil.logAndroidId(context));
            mediationParams.put("imei", AppLinkUtil.getAppChannel(context));
            for (String key : mediationParams.keySet()) {
                try {
                    json.putOpt(key, mediationParams.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                try {
                    json.putOpt(key, params.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (json.length() > 0) {
            return json.toString();
        }
        return null;
    }

    /**
     * Test mode always wins and returns the fixed test endpoint. Otherwise a configured "bid_url"
     * is used, falling back to the built-in default.
     */
    public static String getBidUrl(Context context) {
        String bidurl = null;
        if (NathAds.getTestMode()) {
            return "http://203.0.113.10:80/nathsdk/bid";
        }
        String configured = ConfigStore.getInstance().getString(context, "bid_url");
        if (!TextUtils.isEmpty(configured)) {
            bidurl = configured;
        }
        if (TextUtils.isEmpty(bidurl)) {
            bidurl = "http://bid.example/nathsdk/bid";
        }
        return bidurl;
    }

    /**
     * Builds one upload record: an app and device snapshot plus the given event as the single
     * entry of "events". Any JSONException gives null.
     */
    public static String buildUploadInfo(Context context, JSONObject event) {
        try {
            JSONObject jsonObject = new JSONObject();
            long ts = System.currentTimeMillis();
            jsonObject.put("ts", ts);
            // zo is the raw zone offset in minutes without daylight saving; 28800000 ms becomes
            // 480.
            jsonObject.put("zo", TimeZone.getDefault().getRawOffset() / 60000);
            ConfigStore store = ConfigStore.getInstance();
            long flt;
            try {
                // The first-launch time is read under the ConfigStore lock, and a read failure
                // counts as 0.
                synchronized (store.lock) {
                    flt = context.getApplicationContext().getSharedPreferences("nath_launch", Context.MODE_PRIVATE).getLong("launch_time", 0L);
                }
            } catch (Exception e) {
                flt = 0L;
            }
            // First launch: remember the current time as the launch time.
            if (flt == 0L) {
                flt = System.currentTimeMillis();
                ConfigStore launchStore = ConfigStore.getInstance();
                try {
                    synchronized (launchStore.lock) {
                        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("nath_launch", Context.MODE_PRIVATE).edit();
                        editor.putLong("launch_time", flt);
                        // commit writes synchronously, so the stored time is on disk before the
                        // record is returned; a write failure is ignored and the time is still
                        // used for this record.
                        editor.commit();
                    }
                } catch (Exception e) {
                }
            }
            jsonObject.put("flt", flt);
            jsonObject.put("uid", UidHelper.getUid(context));
            jsonObject.put("gaid", GaidProvider.getGaid(context));
            jsonObject.put("oaid", AppLinkUtil.getDeviceIdentifier(context));
            jsonObject.put("aid", AppLinkUtil.logAndroidId(context));
            jsonObject.put("imei", AppLinkUtil.getAppChannel(context));
            String language = "zh";
            try {
                language = Locale.getDefault().getLanguage();
            } catch (Exception e) {
            }
            jsonObject.put("lang", language);
            // jb is 1 if either su check finds the binary, else 0.
            jsonObject.put("jb", (AppLinkUtil.hasSuBinary() || AppLinkUtil.isSuBinaryInPath()) ? 1 : 0);
            jsonObject.put("bundle", context.getPackageName());
            // The app id falls back to the value saved in preferences when the SDK has none set.
            String appId = TextUtils.isEmpty(NathAds.getAppId()) ? ConfigStore.getInstance().getPrefString(context, "nath_appid_info", "appid") : NathAds.getAppId();
            jsonObject.put("appid", appId);
            String brand = Build.BRAND;
            jsonObject.put("make", brand);
            jsonObject.put("brand", brand);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("ha", getHardwareAddress(context));
            // cpu is the first, preferred ABI and is omitted if the list is empty.
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis.length > 0) {
                jsonObject.put("cpu", abis[0]);
            }
            int dpi = -1;
            try {
                dpi = context.getResources().getDisplayMetrics().densityDpi;
            } catch (Exception e) {
            }
            jsonObject.put("dpi", dpi);
            jsonObject.put("os", 2);
            jsonObject.put("os_ver", Build.VERSION.RELEASE);
            jsonObject.put("build", Build.DISPLAY);
            jsonObject.put("app_ver", AppLinkUtil.getAppVersion(context));
            jsonObject.put("sdk_ver", 121);
            jsonObject.put("width", AppLinkUtil.getScreenWidth(context));
            jsonObject.put("height", AppLinkUtil.getScreenHeight(context));
            jsonObject.put("contype", getConnectionTypeCode(context));
            String carrier = "";
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The subscriber id is read reflectively and cut to its first 5 characters. An id
                // shorter than 5 throws inside the try and, like a permission failure, leaves
                // carrier as "".
                Object subscriberId = telephonyManager.getClass().getDeclaredMethod("getSubscriberId", new Class[0]).invoke(telephonyManager, new Object[0]);
                if (subscriberId != null) {
                    String id = subscriberId.toString();
                    if (!TextUtils.isEmpty(id)) {
                        carrier = id.substring(0, 5);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
            jsonObject.put("carrier", carrier);
            jsonObject.put("geo", Locale.getDefault().getCountry());
            JSONArray events = new JSONArray();
            events.put(event);
            jsonObject.put("events", events);
            String result = jsonObject.toString();
            LogUtils.debug("UploadInfoGeneratorV3", "the v3 json is " + result);
            return result;
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Null or empty paths and missing files give false.
     */
    public static boolean deleteFileByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return (file.exists()) && (file.delete());
    }

    /**
     * Appends "?query" whenever the query is non-null, so an empty query leaves a bare trailing
     * "?".
     */
    public static String getUrlWithQuery(UrlParts request) {
        String url = request.path();
        String query = request.query();
        if (query != null) {
            return url + "?" + query;
        }
        return url;
    }

    /**
     * Picks a MAC source by API level: below 23 the Wi-Fi connection info, on 23 the network
     * interfaces and then the sysfs address files, above 23 the interfaces and then the Wi-Fi
     * connection info. The result may be null.
     */
    public static String getHardwareAddress(Context context) {
        String address = null;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23) {
            address = getWifiMacAddress(context);
        } else if (sdkInt == 23) {
            address = getLocalMacAddress();
            if (TextUtils.isEmpty(address)) {
                address = null;
                try {
                    // Fall back to the kernel's interface address files; the first readable one wins.
                    String[] macSysPath = new String[]{"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address"};
                    for (int i = 0; i < macSysPath.length; i++) {
                        FileReader reader = null;
                        BufferedReader bufferedReader = null;
                        String macSysPathStr = macSysPath[i];
                        String addressCurr = null;
                        try {
                            reader = new FileReader(macSysPathStr);
                            bufferedReader = new BufferedReader(new FileReader(macSysPathStr), 1024);
                            addressCurr = bufferedReader.readLine();
                        } catch (Exception e) {
                        } finally {
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (Exception e) {
                                }
                            }
                            if (bufferedReader != null) {
                                try {
                                    bufferedReader.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                        // A file that cannot be opened, or is empty, moves on to the next path; if
                        // none yields a line, null is returned.
                        if (addressCurr != null) {
                            return addressCurr;
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else {
            address = getLocalMacAddress();
            if (TextUtils.isEmpty(address)) {
                address = getWifiMacAddress(context);
            }
        }
        return address;
    }

    /**
     * Writes {url, body, dump_file: "", encrypt} to dir/fileName, replacing earlier content, and
     * returns the absolute path even if the write failed. readDumpedRequest reads this format
     * back. The directory is created first when missing.
     */
    public static String dumpRequestToFile(File dir, String fileName, String url, JSONObject body, boolean encrypt) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        JSONObject jsonObject = new JSONObject();
        String absolutePath = file.getAbsolutePath();
        try {
            jsonObject.put("url", url);
            jsonObject.put("body", body);
            jsonObject.put("dump_file", "");
            jsonObject.put("encrypt", encrypt);
            writeToFile(file, jsonObject.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return absolutePath;
    }

    /**
     * Returns the lower-case, colon-separated address of the first interface named wlan0 or eth0
     * in enumeration order; bytes 0x0A and 0xBC give "0a:bc". The loop stops at that first match
     * even if it has no address, which gives null. Any exception also gives null.
     */
    public static String getLocalMacAddress() {
        String macSerial = null;
        try {
            Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
            while (netInterfaces.hasMoreElements()) {
                NetworkInterface netInterface = netInterfaces.nextElement();
                if ("wlan0".equals(netInterface.getName()) || "eth0".equals(netInterface.getName())) {
                    byte[] addr = netInterface.getHardwareAddress();
                    if ((addr != null) && (addr.length != 0)) {
                        StringBuilder buf = new StringBuilder();
                        for (int i = 0; i < addr.length; i++) {
                            buf.append(String.format("%02X:", addr[i]));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        macSerial = buf.toString().toLowerCase(Locale.getDefault());
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }
        return macSerial;
    }

    /**
     * Formats with Locale.US so digits and separators do not change with the device locale.
     */
    public static String formatUs(String format, Object... args) {
        format = String.format(Locale.US, format, args);
        return format;
    }

    /**
     * Returns null when NathAdsCore has no configuration, and buildBidRequest passes that null on
     * as the user block.
     */
    public static User.Builder buildAdConfig() {
        NathAdsConfiguration config = NathAdsCore.getInstance().getConfiguration();
        if (config == null) {
            return null;
        }
        User.Builder user = new User.Builder();
        user.id = config.getId();
        user.birth = config.getBirth();
        user.gender = config.getGender();
        user.keyword = config.getKeyword();
        return user;
    }

    /**
     * Returns the stack trace of tr as text, or "" if printing throws.
     */
    @NonNull
    public static String stackTraceToString(@NonNull Throwable tr) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        boolean hasOverflow = false;
        int cnt = 0;
        Throwable current = tr;
        String str;
        try {
            // Stack overflows print a shortened trace.
            do {
                // Checks tr and up to 21 causes, 22 throwables in all, for a StackOverflowError;
                // the counter also stops a cause chain that loops. Only when one is found is the
                // 257-frame capped printer used; otherwise the standard printStackTrace output is
                // returned.
                if (current == null) {
                    break;
                } else if (current instanceof StackOverflowError) {
                    hasOverflow = true;
                    break;
                } else if (cnt > 20) {
                    break;
                }
                cnt++;
                current = current.getCause();
            } while (current != null);
            if (hasOverflow) {
                printStackTraceLimited(tr, pw);
            } else {
                tr.printStackTrace(pw);
            }
            str = sw.toString();
        } catch (Exception e) {
            str = "";
        } finally {
            pw.close();
        }
        return str;
    }

    public static String yesNo(boolean value) {
        if (value) {
            return "yes";
        }
        return "no";
    }

    /**
     * Collects device ids into a JSON array of {id, slot_index, type} objects. On Android O and
     * later MEID and IMEI are read for slots 0 and 1 as separate attempts, so one failure, such as
     * a SecurityException without phone permission, drops only that entry. Before O both slots go
     * through the reflective getDeviceId with type "unknown".
     */
    @SuppressLint("MissingPermission")
    @NonNull
    public static JSONArray buildImeiArray(Context context) {
        JSONArray list = new JSONArray();

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                String meid = tm.getMeid(0);
                // buildImeiJson returns an empty object for a null or empty id, and that empty
                // object is still added; on older versions the array therefore always has two
                // entries.
                list.put(buildImeiJson(meid, 0, "meid"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                String meid = tm.getMeid(1);
                list.put(buildImeiJson(meid, 1, "meid"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                String imei = tm.getImei(0);
                list.put(buildImeiJson(imei, 0, "imei"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                String imei = tm.getImei(1);
                list.put(buildImeiJson(imei, 1, "imei"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            String id0 = getDeviceId(context, 0);
            list.put(buildImeiJson(id0, 0, "unknown"));
            String id1 = getDeviceId(context, 1);
            list.put(buildImeiJson(id1, 1, "unknown"));
        }
        return list;
    }

    /**
     * Null gives "". & 0xFF makes each byte unsigned and a single digit gets a leading 0, so
     * (byte) -1 gives "ff" and 5 gives "05".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public static StringBuilder newStringBuilder(String s) {
        return StringHelper.newBuilder(s);
    }

    /**
     * Any two empty values are equal, so null equals "". Otherwise a must be non-null and equal to
     * b, so (null, "x") and ("x", null) give false.
     */
    public static boolean equalsNullSafe(String a, String b) {
        return (TextUtils.isEmpty(a)) && (TextUtils.isEmpty(b)) || ((a != null) && (a.equals(b)));
    }

    /**
     * Null or empty input gives null. Corrupt or truncated data is not reported: the bytes decoded
     * before the IOException are returned, which may be an empty array.
     */
    public static byte[] gunzip(byte[] gzipped) {
        if ((gzipped != null) && (gzipped.length > 0)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream bais = null;
            GZIPInputStream gis = null;
            try {
                bais = new ByteArrayInputStream(gzipped);
                gis = new GZIPInputStream(bais);
                byte[] buf = new byte[1024];
                for (; ; ) {
                    int n = gis.read(buf);
                    if (n < 0) {
                        break;
                    }
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
            } finally {
                if (gis != null) {
                    try {
                        gis.close();
                    } catch (IOException e) {
                    }
                }
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                    }
                }
            }
            return out.toByteArray();
        }
        return null;
    }

    /**
     * An empty id gives an empty object with no keys. A JSONException is rethrown unchecked
     * through sneakyThrow.
     */
    public static JSONObject buildImeiJson(String imei, int slot, String type) {
        JSONObject o = new JSONObject();
        try {
            if (!TextUtils.isEmpty(imei)) {
                o.put("id", imei);
                o.put("slot_index", slot);
                o.put("type", type);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        return o;
    }

    /**
     * apply updates memory at once and writes to disk in the background, without reporting
     * failure.
     */
    public static void putStringPref(SharedPreferences pref, String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    /**
     * Only this view is checked: it must be attached, have visibility 0 (View.VISIBLE) and a
     * non-zero alpha. Hidden parents, zero size or being off screen do not make it false.
     */
    public static boolean isViewVisible(View view) {
        boolean visible = true;
        if (!view.isAttachedToWindow()) {
            return false;
        } else if (view.getVisibility() != 0) {
            return false;
        } else if (view.getAlpha() == 0.0F) {
            visible = false;
        }
        return visible;
    }

    /**
     * Returns the ICC ids of active SIMs, or null for a null context. From Lollipop MR1 there is
     * one entry per active subscription, and the result is null when there are none or the
     * permission is missing. Before that, a one-element array holds the SIM serial, which stays
     * null if access is denied.
     */
    @SuppressLint("HardwareIds")
    public static String[] getIccIds(Context context) {
        if (context == null) {
            return null;
        }
        String[] iccIdArr = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subscriptionmanager = SubscriptionManager.from(context);
                try {
                    List<SubscriptionInfo> subscriptioninfo = subscriptionmanager.getActiveSubscriptionInfoList();
                    if ((subscriptioninfo == null) || (subscriptioninfo.isEmpty())) {
                        return null;
                    }
                    iccIdArr = new String[subscriptioninfo.size()];
                    for (int i = 0; i < subscriptioninfo.size(); i++) {
                        String iccid = subscriptioninfo.get(i).getIccId();
                        iccIdArr[i] = iccid;
                    }
                } catch (SecurityException securityexception) {
                    securityexception.printStackTrace();
                }
            } else {
                iccIdArr = new String[1];
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    String iccid1 = tm.getSimSerialNumber();
                    iccIdArr[0] = iccid1;
                } catch (SecurityException securityexception) {
                    securityexception.printStackTrace();
                }
            }
        } catch (Throwable th) {
            AppLogger.log("", th);
        }
        return iccIdArr;
    }

    /**
     * Throws IllegalArgumentException, not the NullPointerException that Objects.requireNonNull
     * throws.
     */
    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void logOmid(String message, Exception exception) {
        Log.e("OMIDLIB", message, exception);
    }

    /**
     * Skips null or empty keys, and a null or empty map does nothing. A JSONException, such as for
     * a non-finite double value, is rethrown unchecked.
     */
    public static void putAllToJson(HashMap<String, Object> map, JSONObject outJson) {
        try {
            if ((map == null) || (map.isEmpty())) {
                return;
            }
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    outJson.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Based on System.nanoTime, so only differences between calls are meaningful and the value is
     * not wall-clock time. It is truncated to whole milliseconds before being widened to double.
     */
    public static double nowMillis() {
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
    }

    /**
     * Rejects null and "" with IllegalArgumentException; whitespace-only strings pass.
     */
    public static void checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Accepts 13 to 128 characters made of hex digits in either case or '-'. A 36-character UUID
     * string passes, "abc" fails on length, and a 13-character string holding a 'g' fails on the
     * character check.
     */
    public static boolean isValidHexId(String value) {
        int len = value == null ? 0 : value.length();
        if (len < 13 || len > 128) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            char c = value.charAt(i);
            if (((c < '0') || (c > '9')) && ((c < 'a') || (c > 'f')) && ((c < 'A') || (c > 'F')) && (c != '-')) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one element is an object with a non-empty "id". Non-object elements are
     * skipped, and optString turns a missing id into "".
     */
    public static boolean hasIdInArray(@Nullable JSONArray arr) {
        if ((arr == null) || (arr.length() <= 0)) {
            return false;
        }
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.optJSONObject(i);
            if ((obj != null) && (!TextUtils.isEmpty(obj.optString("id")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Codes 3 and 4 both give "Splash"; unknown codes give null.
     */
    public static String adTypeName(int adType) {
        switch (adType) {
            case 1:
                return "Banner";
            case 2:
                return "Interstitial";
            case 5:
                return "Native";
            case 7:
                return "RewardVideo";
            case 8:
                return "FullVideo";
            case 9:
                return "NativeDraw";
            case 3:
            case 4:
                return "Splash";
        }
        return null;
    }

    /**
     * Same mapping as adTypeName, except that type 5 with templateRender 1 gets the
     * template-rendered native label.
     */
    public static String adTypeNameWithStyle(int adType, int templateRender) {
        switch (adType) {
            case 1:
                return "Banner";
            case 2:
                return "Interstitial";
            case 5:
                if (templateRender == 1) {
                    return "Native-模板渲染";
                }
                return "Native";
            case 7:
                return "RewardVideo";
            case 8:
                return "FullVideo";
            case 9:
                return "NativeDraw";
            case 3:
            case 4:
                return "Splash";
        }
        return null;
    }

    /**
     * Maps agency codes 1 to 8 to ad network labels; any other code gives "".
     */
    public static String adSourceName(int agency) {
        if (agency == 3) {
            return "gdt";
        }
        if (agency == 2) {
            return "admob";
        }
        if (agency == 1) {
            return "pangle";
        }
        if (agency == 4) {
            return "mintegral";
        }
        if (agency == 5) {
            return "unity";
        }
        if (agency == 6) {
            return "baidu";
        }
        if (agency == 7) {
            return "ks";
        }
        if (agency == 8) {
            return "sigmob";
        }
        return "";
    }

    // File name of the APK for the given app id, without any directory part.
    private static String apkFileName(String appId) {
        // An app id "dir/game" gives "game.apk".
        return new File(StringHelper.concat(appId, ".apk").toString()).getName();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)", so the compiler
        // sees that branch end.
        throw (T) thrown;
    }
}
