/*
 * Batches cached events and sends them to a tracking host, with all work done on one handler
 * thread. start keeps the application context and posts the first report message. Each message
 * checks the network and whether a report is due, then fetches a batch, wraps it with device and
 * app fields, gzips it, encrypts it with AES-CBC and posts it over HTTP on a pool thread. The send
 * result goes through ReportSendCallback into CacheRemovalCallback. CacheRemovalCallback drops the
 * sent events and queues the next message three seconds later, which keeps the loop running.
 */
package com.we.modoo.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.satori.sdk.io.event.openudid.OpenUDIDClient;
import com.tornerel.ads.core.internal.utils.SpUtil;
import com.we.modoo.cache.EventCache;
import com.we.modoo.common.ReportLogger;
import com.we.modoo.gaid.GaidProvider;
import com.we.modoo.helper.StringHelper;
import com.we.modoo.http.HttpClient;
import com.we.modoo.http.HttpRequest;
import com.we.modoo.reportconfig.ReportConfig;
import com.we.modoo.reportconfig.ReportInterceptor;
import com.we.modoo.reportconfig.ReportType;
import com.we.modoo.util.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventReporter {
    public HandlerThread handlerThread;
    public Handler handler;
    public ReportConfig config;
    public EventCache cache;
    public ReportType reportType;
    /**
     * Epoch millis of the last finished send attempt. It starts at 0, so the first check after
     * start sees the whole epoch time as elapsed and goes on to report.
     */
    public long lastReportTime;
    /**
     * Guards start so the first report message is posted only once per instance.
     */
    public boolean started;
    /**
     * Application context set by start. The handler dereferences it, so scheduleReport must not be
     * called before start.
     */
    public Context context;
    /** The cache that events are added to, with the user id they go out with. */
    public EventCache queue;

    /**
     * Shared instance created lazily by getInstance with a default config, a new cache and the
     * EVENT type.
     */
    public static EventReporter instance;

    /**
     * Receives true when the batch was delivered and false for any failure, including failures
     * that never reach the network.
     */
    public interface ReportCallback {
        void onReportResult(boolean success);
    }

    /** The reporter of the events AdUtils adds; it sends them once started. */
    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter(new ReportConfig(), new EventCache(), ReportType.EVENT);
        }
        return instance;
    }

    /**
     * Starts a handler thread named after the lowercased report type (EVENT gives "event") and
     * binds the handler to its looper, so every report attempt runs on that single thread.
     */
    public EventReporter(ReportConfig config, EventCache cache, ReportType reportType) {
        this.config = config;
        this.cache = cache;
        // queue and cache refer to the same EventCache object.
        this.queue = cache;
        this.reportType = reportType;
        handlerThread = new HandlerThread(reportType.name().toLowerCase());
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper()) {
            @Override
            public final void handleMessage(Message msg) {

                // Message 1 is a report attempt; every path ends by scheduling the next one
                if (msg.what == 1) {
                    Context applicationContext = EventReporter.this.context.getApplicationContext();
                    NetworkInfo activeNetworkInfo;
                    try {
                        activeNetworkInfo = ((ConnectivityManager) applicationContext
                                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                        activeNetworkInfo = null;
                    }
                    // With no connected network nothing is fetched, and the same checks run again
                    // on the next scheduled message.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        logEvent(EventReporter.this, "Network Not Connected");
                        scheduleReport();
                        return;
                    }

                    int needReportSize = EventReporter.this.config.maxEvents;
                    long needReportDuration = EventReporter.this.config.reportInterval;
                    int currentCacheEventSize = EventReporter.this.cache.count.get();
                    // A report is due once reportInterval has passed since the last attempt, or
                    // once the cache count reaches maxEvents. For example, with a 60000 ms
                    // interval, 30000 ms elapsed and 5 of 10 events cached, this attempt is
                    // skipped.
                    if (System.currentTimeMillis() - lastReportTime < needReportDuration
                            && currentCacheEventSize < needReportSize) {
                        scheduleReport();
                        return;
                    }

                    EventCache cache = EventReporter.this.cache;
                    List<EventCache.CachedEvent> cachedEvents;
                    // Fetching holds the cache lock so it cannot interleave with a removal in
                    // CacheRemovalCallback. The store is asked for 20 events per report.
                    synchronized (cache) {
                        cachedEvents = cache.store.fetch(20);
                    }
                    if (cachedEvents.isEmpty()) {
                        scheduleReport();
                        return;
                    }


                    EventReporter.this.log("Need Report, getCache Event Size: " + cachedEvents.size());

                    List<JSONObject> list = new ArrayList<>();
                    // Entries whose stored json does not parse are left out of the payload. They
                    // stay in cachedEvents, though, so a successful send removes them along with
                    // the rest of the batch.
                    for (EventCache.CachedEvent cachedEvent : cachedEvents) {
                        JSONObject jsonObj;
                        try {
                            jsonObj = new JSONObject(cachedEvent.json);
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                            jsonObj = null;
                        }
                        if (jsonObj != null) {
                            list.add(jsonObj);
                        }
                    }

                    // If no entry parsed, nothing is sent and the fetched events stay in the
                    // cache.
                    if (list.isEmpty()) {
                        scheduleReport();
                        return;
                    }

                    Context aContext = EventReporter.this.context;
                    // One catch at the end covers all the fields. If a put fails, the fields after
                    // it are missing, but the events and the fields before it are still sent.
                    JSONObject multiData = new JSONObject();
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (JSONObject obj : list) {
                            jsonArray.put(obj);
                        }
                        multiData.put("events", jsonArray);
                        // zo is the default time zone's current offset in minutes; for example, a
                        // +08:00 zone gives 28800000 ms / 1000 / 60 = 480.
                        multiData.put("zo", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60);
                        long install_time = 0L;
                        if (aContext != null) {
                            try {
                                // The install time is looked up once and kept for later reports
                                if ((install_time = DeviceInfo.installTime) <= 0L) {
                                    String packageName = aContext.getPackageName();
                                    PackageManager packageManager = aContext.getPackageManager();
                                    if (packageManager != null) {
                                        PackageInfo packageInfo
                                                = packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS);
                                        if (packageInfo != null) {
                                            DeviceInfo.installTime = install_time = packageInfo.firstInstallTime;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                install_time = 0L;
                            }
                        }

                        // fit is added only when an install time was found; a failed lookup leaves
                        // the key out.
                        if (install_time > 0) {
                            multiData.put("fit", install_time);
                        }

                        multiData.put("flt", SpUtil.getDefault().getLong("first_launch_time"));
                        multiData.put("uid", EventReporter.this.cache.uid);
                        // A failure while reading weid is caught here so the device id fields
                        // after it are still added.
                        try {
                            multiData.put("weid", OpenUDIDClient.getOpenUDID(aContext));
                        } catch (Exception | Error ex) {
                            ex.printStackTrace();
                        }
                        multiData.put("gaid", GaidProvider.getGaid(aContext));
                        multiData.put("oaid", EventReporter.this.config.deviceIdProvider.getOaid(aContext));
                        multiData.put("aid", EventReporter.this.config.deviceIdProvider.getAndroidId(aContext));
                        multiData.put("imei", EventReporter.this.config.deviceIdProvider.getImei(aContext));

                        // lang joins language and country with a dash, for example "en-US".
                        multiData.put("lang", Locale.getDefault().getLanguage()
                                + "-" + Locale.getDefault().getCountry());
                        multiData.put("bundle", aContext.getPackageName());
                        multiData.put("appid", EventReporter.this.config.appId);
                        multiData.put("make", Build.MANUFACTURER);
                        multiData.put("model", Build.MODEL);
                        multiData.put("os", 2);
                        multiData.put("osv", Build.VERSION.RELEASE);
                        multiData.put("build", Build.DISPLAY);

                        // app_ver is written as null when the package lookup fails.
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 16384);
                        } catch (PackageManager.NameNotFoundException ex) {
                            ex.printStackTrace();
                        }
                        multiData.put("app_ver", packageInfo != null ? packageInfo.versionName : null);
                        multiData.put("sdk_ver", EventReporter.this.config.sdkVersion);
                        multiData.put("width", DeviceInfo.screenWidth(aContext));
                        multiData.put("height", DeviceInfo.screenHeight(aContext));
                        multiData.put("contype", DeviceInfo.connectionType(aContext));
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }

                    // When configured, the interceptor receives the finished payload before it is
                    // logged and compressed.
                    ReportInterceptor reportInterceptor = EventReporter.this.config.interceptor;
                    if (reportInterceptor != null) {
                        reportInterceptor.intercept(multiData);
                    }

                    EventReporter.this.log("MultiReportEvent: " + multiData);
                    byte[] compress = null;
                    String data = multiData.toString();
                    // Gzips the UTF-8 JSON text; if this fails, compress stays null.
                    if (data != null && data.length() != 0) {
                        try {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            GZIPOutputStream gzip = new GZIPOutputStream(bos);
                            gzip.write(data.getBytes("UTF-8"));
                            gzip.close();
                            compress = bos.toByteArray();
                        } catch (Exception | Error ex) {
                            ex.printStackTrace();
                        }
                    }

                    byte[] perform = null;
                    try {

                        String key = EventReporter.this.config.aesKey;
                        String vector = EventReporter.this.config.aesIv;

                        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                        int blockSize = cipher.getBlockSize();
                        // If compression failed, compress is null. The exception thrown by this
                        // line is then caught below and perform stays null.
                        int plaintextLength = compress.length;

                        // NoPadding needs whole blocks, so the data is zero-filled up to the block size
                        if (plaintextLength % blockSize != 0) {
                            // For example, with a 16-byte block, 37 compressed bytes become 48: 37
                            // + (16 - 37 % 16) = 37 + 11.
                            plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
                        }

                        byte[] plaintext = new byte[plaintextLength];
                        System.arraycopy(compress, 0, plaintext, 0, compress.length);

                        // The key uses UTF-8 bytes and the IV uses the platform default charset.
                        // Their byte lengths must suit AES-CBC, or init throws and perform stays
                        // null.
                        SecretKeySpec keyspec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
                        IvParameterSpec ivspec = new IvParameterSpec(vector.getBytes());
                        cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

                        perform = cipher.doFinal(plaintext);

                    } catch (Exception | Error ex) {
                        ex.printStackTrace();
                    }

                    final String trackHost = EventReporter.this.config.trackHost;

                    // The failure paths below call this callback directly; the HTTP path reaches
                    // it through ReportSendCallback.
                    CacheRemovalCallback reportCallback = new CacheRemovalCallback(EventReporter.this, cachedEvents);

                    if (perform != null && perform.length != 0) {
                        // An empty host fails the batch without sending, so its events stay cached
                        // for a later attempt.
                        if (TextUtils.isEmpty(trackHost)) {
                            ReportLogger.getLogger(EventReporter.this.reportType).print("EventReport", "track data host is empty");
                            reportCallback.onReportResult(false);
                            return;
                        } else {
                            // The headers mark the body as AES-encrypted gzip, both in
                            // Content-Encoding and in x-ssp-ce.
                            HashMap httpHeaders = StringHelper.mapOf("Connection", "keep-Alive",
                                    "Content-Encoding", "aesgzip");
                            httpHeaders.put("x-ssp-ce", "aesgzip");
                            ReportSendCallback sendCallback = new ReportSendCallback(EventReporter.this, reportCallback);
                            HttpClient httpClient = new HttpClient();
                            httpClient.request = new HttpRequest(2, trackHost, perform, httpHeaders, sendCallback);
                            // The request runs on a pool thread, so the handler thread returns at
                            // once and the next report is scheduled from the send callback.
                            Executors.newCachedThreadPool().execute(new HttpClient.HttpClientTask(httpClient));
                            return;
                        }
                    } else {
                        // A null or empty encryption result fails the batch, and its events stay
                        // cached.
                        reportCallback.onReportResult(false);
                    }
                }
            }
        };

    }

    /**
     * Being synchronized on started means concurrent calls post only one first message; later
     * calls only log "Has Started".
     */
    public final synchronized void start(Context context) {
        if (started) {
            log("Has Started");
            return;
        }
        log("Start");
        this.started = true;
        // Only the application context is kept, not the context that was passed in.
        this.context = context.getApplicationContext();
        handler.sendEmptyMessage(1);
    }

    public final void log(String s) {
        logEvent(this, s);
    }

    /**
     * Posts another report message 3000 ms later. The checks in the handler decide whether that
     * message actually sends anything.
     */
    public final void scheduleReport() {
        EventReporter.this.handler.sendEmptyMessageDelayed(1, 3000L);
    }

    /**
     * Static so the callbacks in this package can log through the logger for a given reporter's
     * report type.
     */
    public static void logEvent(EventReporter eventReporter, String s) {
        ReportLogger.getLogger(eventReporter.reportType).print("EventReport", s);
    }

}
