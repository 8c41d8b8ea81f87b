/*
 * Fetches global settings and per-ad-unit configuration from the configuration server, and falls
 * back to encrypted copies kept in the app's files directory. requestAdUnit works on the executor:
 * it compares the time since the last recorded request with the global refresh interval, returns a
 * fresh-enough local unit directly, and otherwise calls requestAdUnitImpl. Request bodies are
 * filled by fillRequestParams and sent through postJson, which gzips and encrypts them and passes
 * only the "data" field of a code-200 reply to the listener. Offline, both the global and ad unit
 * paths report code 3, with any local copy they have.
 */
package com.we.modoo.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.satori.sdk.io.event.openudid.OpenUDIDClient;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.api.utils.ScreenUtil;
import com.tornerel.ads.core.internal.utils.SpUtil;
import com.we.modoo.ad.AdsSdkImpl;
import com.we.modoo.ad.GlobalConfigCallback;
import com.we.modoo.deviceid.DeviceIdProvider;
import com.we.modoo.gaid.GaidProvider;
import com.we.modoo.network.HttpClient;
import com.we.modoo.network.ResponseListener;
import com.we.modoo.applink.UserAgentCache;
import com.we.modoo.util.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the SDK configuration endpoint. Fetches global settings and
 * per-ad-unit configuration, reads locally cached copies (decrypted with the
 * app id) and runs ad unit requests on a cached thread pool.
 */
public class ConfigRequest {

    /**
     * Has no methods; doRequestGlobal casts it to GlobalConfigCallback on the offline path, so
     * callers must pass that type there.
     */
    public interface RequestCallback {
    }

    public interface AdUnitCallback {
        /**
         * adUnit may be null. The codes set in this file are 1 for a valid local config and 3 when
         * the network is down, with detail "2" whenever a local config is returned and ""
         * otherwise.
         */
        void onResult(@Nullable AdUnitConfig adUnit, int code, String message, String detail);
    }

    /**
     * Double-checked locking in getInstance depends on this field being volatile, so other threads
     * never see a partly constructed instance.
     */
    public static volatile ConfigRequest instance;
    /**
     * Once set, getGlobalConfig returns it without reading the local file; the offline branch of
     * doRequestGlobal sets it from the local copy.
     */
    public GlobalConfig globalConfig;
    /**
     * Creates threads on demand and reuses idle ones, so concurrent ad unit requests do not queue
     * behind each other.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Reads a timestamp from the private preferences file, giving 0 when the key is absent, so a
     * first request always looks expired because the interval equals the current time.
     */
    public static long getPrefLong(ConfigRequest request, Context context, String key) {
        return context.getApplicationContext().getSharedPreferences("shared_pref_adsdk_hidden_config", Context.MODE_PRIVATE)
                .getLong(key, 0L);
    }

    public static ConfigRequest getInstance() {
        if (instance == null) {
            synchronized (ConfigRequest.class) {
                if (instance == null) {
                    instance = new ConfigRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Online, this builds the global URL, fills the common device fields and posts them with
     * timeout value 15, handing the reply to GlobalRequestCallback together with the local copy.
     * Offline, it adopts the local copy, if any, and reports code 3 at once.
     */
    public static void doRequestGlobal(ConfigRequest request, Context context, GlobalConfig localGlobal,
                                       RequestCallback callback) {
        LogUtil.d("ConfigRequest", "doRequestGlobal");
        if (DeviceInfo.isNetworkConnected(context)) {
            LogUtil.d("ConfigRequest", "Network Is Connected");
            request.getGlobalConfig(context);
            // A non-empty test server set on the SDK replaces the default domain for this request.
            String domain = TorneRelAds.getDefault().getTestServer();
            String url = (TextUtils.isEmpty(domain) ? "http://sdkapi.example/" : domain).concat("v3/ska/skc");
            JSONObject requestJson = new JSONObject();
            // Errors while filling are caught, so the request still goes out with whatever fields
            // were added before the failure.
            try {
                request.fillRequestParams(context, requestJson);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            LogUtil.d("ConfigRequest", "requestGlobalImpl");
            request.postJson(url, requestJson, 15, new GlobalRequestCallback(request, callback, context, localGlobal));
        } else {
            LogUtil.d("ConfigRequest", "Network Is Not Connected");
            // An expired local copy is better than none: it becomes globalConfig, and the callback
            // gets detail "2"; without one, it gets null and "".
            if (localGlobal != null) {
                request.globalConfig = localGlobal;
            }
            if (callback != null) {
                String message = localGlobal != null ? "Use expired local config" : "Local config is null";
                String detail = localGlobal != null ? "2" : "";
                ((GlobalConfigCallback) callback).onResult(localGlobal, 3, message, detail);
            }
        }
    }

    public static void saveRequestTime(ConfigRequest request, Context context, String key) {
        context.getApplicationContext().getSharedPreferences("shared_pref_adsdk_hidden_config", Context.MODE_PRIVATE).edit()
                .putLong(key, System.currentTimeMillis()).apply();
    }

    /**
     * Checks the in-memory config first, then the local file, then built-in defaults. Only
     * doRequestGlobal's offline branch assigns globalConfig, so until then each call rereads and
     * decrypts the file.
     */
    public GlobalConfig getGlobalConfig(Context context) {
        if (globalConfig != null) {
            return globalConfig;
        }
        LogUtil.d("ConfigRequest", "getGlobal");
        GlobalConfig config = loadLocalGlobal(context);
        if (config == null) {
            LogUtil.d("ConfigRequest", "Don't Has Local Global, Get Default Global");
            config = new GlobalConfig();
        } else {
            LogUtil.d("ConfigRequest", "Has Local Global");
        }
        return config;
    }

    public void requestAdUnit(final Context context, final String adUnitId, final AdUnitCallback callback) {
        LogUtil.d("ConfigRequest", "requestAdUnit: " + adUnitId);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                GlobalConfig global = getGlobalConfig(context);
                long requestTime = getPrefLong(ConfigRequest.this, context,
                        String.format("adunit_request_time_v3_%s", adUnitId));
                // With the default refreshInterval of 900000 ms and a last request 600000 ms ago,
                // 600000 < 900000 and the local unit is used; at 900000 ms or more a new request
                // is made.
                long intervalTime = System.currentTimeMillis() - requestTime;
                long refreshInterval = global.refreshInterval;

                AdUnitConfig adUnit = getLocalAdUnit(context, adUnitId);
                // A missing local unit always forces a request, and an expired one is still passed
                // along so the offline path can return it.
                if (adUnit == null || intervalTime >= refreshInterval) {
                    LogUtil.d("ConfigRequest", "AdUnit Is Expired, Request AdUnit...");
                    String domain = TorneRelAds.getDefault().getTestServer();
                    if (TextUtils.isEmpty(domain)) {
                        domain = "http://sdkapi.example/";
                    }
                    requestAdUnitImpl(context, adUnitId, domain, callback, adUnit);
                } else {
                    LogUtil.d("ConfigRequest", "AdUnit is valid, Finish");
                    if (callback != null) {
                        callback.onResult(adUnit, 1, "Local config is valid", "2");
                    }
                }
            }
        });
    }

    /**
     * Reads and decrypts the unit's file and parses the first object in "ad_config". Once
     * decryption yields text, the result is never null: invalid JSON or a first element that is
     * not an object returns the Unknown-typed placeholder from create, which requestAdUnit then
     * treats as a local unit.
     */
    private AdUnitConfig getLocalAdUnit(Context context, String adUnitId) {
        LogUtil.d("ConfigRequest", "getLocalAdUnit");
        String content = DeviceInfo.readFile(new File(adUnitFilePath(context, adUnitId)));
        AdUnitConfig adUnit = null;
        if (!TextUtils.isEmpty(content)) {
            content = decryptLocal(content);
            if (!TextUtils.isEmpty(content)) {
                LogUtil.d("ConfigRequest", "Has Local AdUnit Data");
                adUnit = AdUnitConfig.create(adUnitId, AdType.Unknown);
                JSONObject config = null;
                try {
                    config = new JSONObject(content);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                if (config != null) {
                    JSONArray adUnitArray = config.optJSONArray("ad_config");
                    if (adUnitArray != null && adUnitArray.length() > 0) {
                        JSONObject adUnitJson = adUnitArray.optJSONObject(0);
                        if (adUnitJson != null) {
                            adUnit = AdUnitConfig.parse(adUnitJson);
                            LogUtil.d("ConfigRequest", "Parse Local AdUnit Success");
                        }
                    } else {
                        LogUtil.d("ConfigRequest", "Parse Local AdUnit Fail, adUnitArray Is Empty");
                    }
                }
            } else {
                LogUtil.d("ConfigRequest", "Don't Has Local AdUnit");
            }
        }
        if (adUnit == null) {
            LogUtil.d("ConfigRequest", "Don't Has Local AdUnit");
        } else {
            LogUtil.d("ConfigRequest", "Has Local AdUnit");
        }
        return adUnit;
    }

    /**
     * Adds the unit-specific fields (ad id, URL-encoded channel, the current time and the
     * first-launch time) to the common device fields, then posts with timeout value 10. The reply
     * and the local unit both go to AdUnitRequestCallback.
     */
    private void requestAdUnitImpl(final Context context, final String adUnitId,
                                   final String domain, final AdUnitCallback callback,
                                   final AdUnitConfig localAdUnit) {
        LogUtil.d("ConfigRequest", "doRequestAdUnit");
        if (DeviceInfo.isNetworkConnected(context)) {
            LogUtil.d("ConfigRequest", "Network Is Connected");
            Segment segment = TorneRelAds.getDefault().getSegment();
            String channel = segment != null ? segment.getChannel() : "";

            long t = System.currentTimeMillis();
            String strT = formatTime(t);
            long flt = SpUtil.getDefault().getLong("first_launch_time");
            String strFlt = formatTime(flt);

            String url = domain + "v3/ska/medc";
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("ad_id", adUnitId);
                requestJson.put("c", "com.tornerel.ads");
                // The single-argument URLEncoder.encode uses the platform default charset.
                requestJson.put("ch", URLEncoder.encode(channel));
                requestJson.put("t", strT);
                requestJson.put("flt", strFlt);
                fillRequestParams(context, requestJson);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            LogUtil.d("ConfigRequest", "requestAdUnitImpl");
            postJson(url, requestJson, 10,
                    new AdUnitRequestCallback(this, adUnitId, context, callback, localAdUnit));

        } else {
            LogUtil.d("ConfigRequest", "Network is Not Connected");
            if (callback != null) {
                // Same offline contract as doRequestGlobal: code 3, with the expired local unit
                // and detail "2" if there is one.
                callback.onResult(localAdUnit, 3, localAdUnit != null ? "Use expired local config" : "Local config is null", localAdUnit == null ? "" : "2");
            }
        }
    }

    /**
     * Adds app, device, user-agent and identifier fields to json. A single outer try wraps them,
     * so an exception stops every later key but keeps the earlier ones; only the last identifier
     * lookup has its own catch. Identifier keys are added only when their value is non-empty.
     */
    public final void fillRequestParams(Context context, JSONObject json) {
        try {

            // app info
            json.put("app_id", TorneRelAds.getDefault().getAppId());
            PackageInfo info = DeviceInfo.getPackageInfo(context);
            String appVer = info != null ? info.versionName : null;
            if (appVer == null) {
                appVer = "";
            }
            json.put("app_ver", appVer);
            info = DeviceInfo.getPackageInfo(context);
            json.put("app_ver_code", info != null ? info.versionCode : 0);
            json.put("bundle", context.getPackageName());
            json.put("sdk", "TorneRelAds");
            json.put("sdk_ver", 211);

            // device info
            json.put("make", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("connectiontype", DeviceInfo.getConnectionType(context));
            json.put("os", "Android");
            json.put("w", ScreenUtil.getScreenWidth(context));
            json.put("h", ScreenUtil.getScreenHeight(context));
            json.put("osv", Build.VERSION.RELEASE);

            // user-agent, cached after the first lookup
            String ua = UserAgentCache.userAgent;
            if (ua == null) {
                try {
                    ua = WebSettings.getDefaultUserAgent(context);
                } catch (Exception | Error e) {
                    ua = UserAgentCache.defaultUserAgent;
                }
                UserAgentCache.userAgent = ua;
            }

            if (!TextUtils.isEmpty(ua)) {
                json.put("ua", ua);
            }

            // device id
            DeviceIdProvider deviceIdProvider =
                    (DeviceIdProvider) ((AdsSdkImpl) TorneRelAds.getDefault()).sdkConfig.deviceIdProvider;
            String oaid = deviceIdProvider.getOaid(context);
            if (!TextUtils.isEmpty(oaid)) {
                json.put("oaid", oaid);
            }
            String gaid = GaidProvider.getGaid(context);
            if (!TextUtils.isEmpty(gaid)) {
                json.put("gaid", gaid);
            }

            String androidId = deviceIdProvider.getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                json.put("androidid", androidId);
            }
            String imei = deviceIdProvider.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                json.put("imei", imei);
                // MD5 hashes of the IMEI and MAC are sent alongside the raw values.
                json.put("imeimd5", DeviceInfo.md5(imei));
            }
            String macAddr = DeviceInfo.getMacAddress(context);
            if (!TextUtils.isEmpty(macAddr)) {
                json.put("mac", macAddr);
                json.put("macmd5", DeviceInfo.md5(macAddr));
            }

            json.put("orientation", ScreenUtil.isScreenLandscape(context) ? 1 : 0);
            json.put("language", Locale.getDefault().getLanguage());

            json.put("uid", SpUtil.getDefault().getString("uuid"));

            try {
                String openUdid = OpenUDIDClient.getOpenUDID(context);
                json.put("weid", openUdid);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }

        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * The two headers tell the server to gzip its reply and that the request body is gzipped and
     * then AES-encrypted, which the steps below produce.
     */
    public final void postJson(String url, JSONObject requestJson, int timeout,
                               @NonNull final ResponseListener listener) {
        LogUtil.d("ConfigRequest", "requestJson");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Encoding", "gzip");
        headers.put("x-ssp-ce", "aesgzip");

        // body is gzipped, then AES-encrypted after zero padding to the block size
        String content = requestJson.toString();
        byte[] data = null;
        if (content != null && content.length() != 0) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(bos);
                gzip.write(content.getBytes("UTF-8"));
                gzip.close();
                data = bos.toByteArray();
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }

        byte[] finalData = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            int sourceLen = data.length;

            // AES/CBC/NoPadding needs whole blocks, so the length is rounded up to the block size:
            // with 16-byte blocks, 37 gzip bytes become 48 (11 trailing zeros), while 32 stay 32.
            byte[] plainText = sourceLen % blockSize == 0 ? new byte[sourceLen] : new byte[sourceLen + (blockSize - sourceLen % blockSize)];
            System.arraycopy(data, 0, plainText, 0, data.length);

            SecretKeySpec secretKeySpec = new SecretKeySpec("AES_KEY_16_BYTES".getBytes("UTF-8"), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec("bea0241928db2cf7".getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            finalData = cipher.doFinal(plainText);
        } catch (Exception | Error e) {
            LogUtil.e(null, "encrypt error : " + e);
        }

        final byte[] requestData = finalData;
        ResponseListener callback = new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                JSONObject respJson = null;
                try {
                    if (!TextUtils.isEmpty(response)) {
                        respJson = new JSONObject(response);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                if (respJson != null) {
                    int code = respJson.optInt("code");
                    if (code == 200) {
                        LogUtil.d("ConfigRequest", "requestJson Success");
                        String data = respJson.optString("data");
                        listener.onSuccess(data);
                    } else {
                        onFailure(code);
                    }
                } else {
                    onFailure(-1);
                }
            }

            @Override
            public void onFailure(int code) {
                LogUtil.d("ConfigRequest", "requestJson Fail: " + code);
                listener.onFailure(code);
            }
        };

        DeviceInfo.sendRequest(url, HttpClient.Request.Method.POST,
                headers, requestData, timeout, callback);
    }

    /**
     * Returns null when the file is missing or empty, or when decryption yields nothing;
     * GlobalConfig.parse can also return null for text that is not valid JSON.
     */
    public final GlobalConfig loadLocalGlobal(Context context) {
        LogUtil.d("ConfigRequest", "getLocalGlobal");
        String fileContent = DeviceInfo.readFile(new File(globalFilePath(context)));
        if (!TextUtils.isEmpty(fileContent)) {
            fileContent = decryptLocal(fileContent);
            if (!TextUtils.isEmpty(fileContent)) {
                GlobalConfig config = GlobalConfig.parse(fileContent);
                LogUtil.d("ConfigRequest", "Has Local Global");
                return config;
            }
        }
        LogUtil.d("ConfigRequest", "Don't Has Local Global");
        return null;
    }

    /**
     * Returns "" on any decryption failure, so the isEmpty checks in callers also cover failed
     * decryption.
     */
    public final String decryptLocal(String data) {
        String result = "";
        try {
            result = DeviceInfo.decrypt(data, TorneRelAds.getDefault().getAppId());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return result;
    }

    public final String globalFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "adsdk_hidden_global_v3.txt";
    }

    /**
     * Each ad unit has its own file, named after its id.
     */
    public final String adUnitFilePath(Context context, String adUnitId) {
        return context.getFilesDir().getAbsolutePath() + File.separator + String.format("adsdk_hidden_adunit_v3_%s.txt", adUnitId);
    }

    /**
     * Produces "yyyy-MM-ddTHH:mm:ss" followed by an offset such as +08:00, with "+" written as %2B
     * for use in a URL; negative offsets keep their "-". Locale.US keeps the digits ASCII.
     */
    public final String formatTime(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd&HH:mm:ssZZZZZ", Locale.US);
        return dateFormat.format(new Date(time)).replace("&", "T").replace("+", "%2B");
    }

}
