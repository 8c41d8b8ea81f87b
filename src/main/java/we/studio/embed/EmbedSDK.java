/*
 * Turns app actions such as page views, logins, purchases and ad rewards into named events with
 * string parameter maps. Most calls hand the map to EmbedTracker.reportEvent. The login, sign-up,
 * purchase, subscription and ad-reward calls instead check EmbedConfig.debugMode themselves and
 * send straight through EventSender.send, dropping the event when debug mode is on. init must run
 * before the event-property methods, because it stores the context they read; it also loads saved
 * timestamps and starts foreground checking, lifecycle callbacks and the ad tracker. The enable
 * and set methods write static EmbedConfig fields and return the singleton so calls can be
 * chained.
 */
package we.studio.embed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.satori.sdk.io.event.core.openapi.EventIoConfig;
import com.satori.sdk.io.event.core.openapi.EventIoConfigFactory;
import com.satori.sdk.io.event.core.openapi.EventIoHolder;
import com.we.modoo.helper.StringHelper;
import com.we.modoo.ads2.EmbedConfig;
import com.we.modoo.ads2.AdTrackerHelper;
import com.we.modoo.ads2.EmbedLifecycleCallbacks;
import com.we.modoo.ads2.EmbedTracker;
import com.we.modoo.ads2.EventSender;
import com.we.modoo.ads2.ForegroundChecker;
import com.we.modoo.ads2.ForegroundHandler;
import com.we.modoo.util.EmbedUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Static entry point for event reporting. Configuration goes to static EmbedConfig flags, so a
 * change made through any reference applies process-wide.
 */
public class EmbedSDK {
    /**
     * Set by init and read by the event-property methods; it stays null until init has run.
     */
    public static Context appContext;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built object.
     */
    public static volatile EmbedSDK instance;
    /**
     * Static, so the guard in init holds across the whole process and not just for one instance.
     */
    public static boolean initialized;

    /**
     * Created and registered at most once per instance, inside init.
     */
    public EmbedLifecycleCallbacks lifecycleCallbacks;

    /**
     * Lazily builds the single instance: the first null check skips the lock on every later call,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static EmbedSDK getInstance() {
        if (instance == null) {
            synchronized (EmbedSDK.class) {
                if (instance == null) {
                    instance = new EmbedSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Works only after init, since the preferences file is opened through appContext; calling
     * getInstance does not set that field.
     */
    public static void removeEventProperty(Context ctx, String key) {
        getInstance();
        appContext.getSharedPreferences("we.studio.embed.event", Context.MODE_PRIVATE).edit().remove(key).apply();
        EmbedUtils.logDebug("Embed-sdk removeEventProperty:key = " + key);
    }

    public static void reportAdRewardShow(Context ctx, String item_id) {
        // The item id is the only parameter, sent under the key item_id.
        HashMap<String, String> hashMap = StringHelper.mapOf("item_id", item_id);
        EmbedTracker.getInstance().reportEvent(ctx, "w_adreward_show", hashMap);

    }

    public static void reportAdSceneShow(Context ctx, String item_id) {
        HashMap<String, String> hashMap = StringHelper.mapOf("item_id", item_id);
        EmbedTracker.getInstance().reportEvent(ctx, "w_adscene_show", hashMap);

    }

    /**
     * All five arguments become parameters; page and description go in through mapOf, and the
     * other three are added with put.
     */
    public static void reportButtonClick(Context ctx, String page, String description, String type, String target, String source) {
        HashMap<String, String> hashMap = StringHelper.mapOf("page", page, "description", description);
        hashMap.put("type", type);
        hashMap.put("target", target);
        hashMap.put("source", source);
        EmbedTracker.getInstance().reportEvent(ctx, "w_click", hashMap);

    }

    /**
     * Passes the caller's name and map through unchanged, so any key checks are left to
     * EmbedTracker.
     */
    public static void reportCustomEvent(Context ctx, String eventName, Map<String, String> params) {
        EmbedTracker.getInstance().reportEvent(ctx, eventName, params);
    }

    public static void reportEndPlay(Context ctx, String item_id, String result, int time) {
        HashMap<String, String> hashMap = StringHelper.mapOf("item_id", item_id, "result", result);
        // The int is sent as text, so a time of 30 becomes "30".
        hashMap.put("time", String.valueOf(time));
        EmbedTracker.getInstance().reportEvent(ctx, "w_end_play", hashMap);

    }

    /**
     * Sends a failed-login event with result "0" under the same event name as a success, so the
     * result value tells them apart.
     */
    public static void reportLogInFailed(Context ctx, String type, String description) {
        EmbedTracker.getInstance();
        // Checked here because this event skips reportEvent and goes straight to EventSender.
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
            return;
        }
        HashMap<String, String> hashMap = StringHelper.mapOf("type", type, "result", "0");
        // A null or empty description is left out of the map, and a longer one is cut to its first
        // 100 characters; a 150-character message, for example, is sent as characters 0 to 99.
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 100) {
                hashMap.put("description", description.substring(0, 100));
            } else {
                hashMap.put("description", description);
            }
        }
        EventSender.send(ctx, "w_log_in", hashMap);
    }

    /**
     * Result "1" marks success under the same w_log_in event name that failures use.
     */
    public static void reportLogInSuccess(Context ctx, String type) {
        EmbedTracker.getInstance();
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
        } else {
            EventSender.send(ctx, "w_log_in", StringHelper.mapOf("type", type, "result", "1"));
        }
    }

    /**
     * Has no type parameter, unlike the failed-login call, so its map holds only the result and an
     * optional description.
     */
    public static void reportLogOutFailed(Context ctx, String description) {
        EmbedTracker.getInstance();
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
            return;
        }
        HashMap<String, String> hashMap = StringHelper.mapOf("result", "0");
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 100) {
                hashMap.put("description", description.substring(0, 100));
            } else {
                hashMap.put("description", description);
            }
        }
        EventSender.send(ctx, "w_log_out", hashMap);
    }

    public static void reportLogOutSuccess(Context ctx) {
        EmbedTracker.getInstance();
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
        } else {
            // A plain map with one entry; it matches what mapOf produces for the failure case,
            // minus the description.
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("result", "1");
            EventSender.send(ctx, "w_log_out", paramsMap);
        }
    }

    public static void reportPageView(Context ctx, String page) {
        HashMap<String, String> hashMap = StringHelper.mapOf("page", page);
        EmbedTracker.getInstance().reportEvent(ctx, "w_page_view", hashMap);

    }

    public static void reportPayment(Context ctx, String transactionId, String paymentType, String currencyType, String currencyAmount) {
        // Keys are lowercase run-together names, such as transactionid, which differ from the
        // camelCase argument names.
        HashMap<String, String> hashMap = StringHelper.mapOf("transactionid", transactionId, "paymenttype", paymentType);
        hashMap.put("currencytype", currencyType);
        hashMap.put("currencyamount", currencyAmount);
        EmbedTracker.getInstance().reportEvent(ctx, "w_payment", hashMap);
    }

    /**
     * Purchase and subscription calls share one shape: skip in debug mode, fill the product, store
     * and currency keys through putPurchaseParams, then send under their own event name.
     */
    public static void reportPurchaseCancel(Context ctx, String productId, String store, String currencyType) {
        EmbedTracker tracker = EmbedTracker.getInstance();
        // Throws NullPointerException here, before the debug check, if getInstance returns null.
        Objects.requireNonNull(tracker);
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            tracker.putPurchaseParams(hashMap, productId, store, currencyType);
            EventSender.send(ctx, "w_purchase_cancel", hashMap);
        }

    }

    public static void reportPurchaseFailed(Context ctx, String productId, String store, String currencyType, String errorCode) {
        EmbedTracker tracker = EmbedTracker.getInstance();
        Objects.requireNonNull(tracker);
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            tracker.putPurchaseParams(hashMap, productId, store, currencyType);
            // The error code goes under the description key, with the same rule as elsewhere:
            // omitted when empty and cut to 100 characters when longer.
            if (!TextUtils.isEmpty(errorCode)) {
                if (errorCode.length() > 100) {
                    hashMap.put("description", errorCode.substring(0, 100));
                } else {
                    hashMap.put("description", errorCode);
                }
            }
            EventSender.send(ctx, "w_purchase_failed", hashMap);
        }
    }

    public static void reportPurchaseRequest(Context ctx, String productId, String store, String currencyType) {
        EmbedTracker tracker = EmbedTracker.getInstance();
        Objects.requireNonNull(tracker);
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            tracker.putPurchaseParams(hashMap, productId, store, currencyType);
            EventSender.send(ctx, "w_purchase_request", hashMap);
        }
    }

    public static void reportPurchaseSuccess(Context ctx, String productId, String store, String currencyType) {
        EmbedTracker tracker = EmbedTracker.getInstance();
        Objects.requireNonNull(tracker);
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            tracker.putPurchaseParams(hashMap, productId, store, currencyType);
            EventSender.send(ctx, "w_purchase_success", hashMap);
        }
    }

    public static void reportRegister(Context ctx) {
        // Sends no parameters at all, so reportEvent gets null instead of a map.
        EmbedTracker.getInstance().reportEvent(ctx, "w_register", null);

    }

    /**
     * Sent as w_coin_acquired; the double is turned into text by String.valueOf, so 5 becomes
     * "5.0" and the channel goes under source.
     */
    public static void reportResourceRequired(Context ctx, String item_type, double currency, String channel) {
        HashMap<String, String> hashMap = StringHelper.mapOf("item_type", item_type);
        hashMap.put("value", String.valueOf(currency));
        hashMap.put("source", channel);
        EmbedTracker.getInstance().reportEvent(ctx, "w_coin_acquired", hashMap);
    }

    /**
     * Same as the acquired case but with no source key; for example 2.5 is sent as "2.5".
     */
    public static void reportResourceUsed(Context ctx, String item_type, double currency) {
        HashMap<String, String> hashMap = StringHelper.mapOf("item_type", item_type);
        hashMap.put("value", String.valueOf(currency));
        EmbedTracker.getInstance().reportEvent(ctx, "w_coin_used", hashMap);

    }

    public static void reportSignUpFailed(Context ctx, String type, String description) {
        EmbedTracker.getInstance();
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
            return;
        }
        HashMap<String, String> hashMap = StringHelper.mapOf("type", type, "result", "0");
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 100) {
                hashMap.put("description", description.substring(0, 100));
            } else {
                hashMap.put("description", description);
            }
        }
        EventSender.send(ctx, "w_sign_up", hashMap);
    }

    public static void reportSignUpSuccess(Context ctx, String type) {
        EmbedTracker.getInstance();
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
            return;
        }
        // The pairs are given in the order result then type, unlike the failure call, but that
        // does not affect the map's contents.
        EventSender.send(ctx, "w_sign_up", StringHelper.mapOf("result", "1", "type", type));
    }

    public static void reportStartPlay(Context ctx, String item_id) {
        HashMap<String, String> hashMap = StringHelper.mapOf("item_id", item_id);
        EmbedTracker.getInstance().reportEvent(ctx, "w_start_play", hashMap);

    }

    /**
     * The subscription calls repeat the purchase pattern exactly; only the event names differ.
     */
    public static void reportSubCancel(Context ctx, String productId, String store, String currencyType) {
        EmbedTracker tracker = EmbedTracker.getInstance();
        Objects.requireNonNull(tracker);
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            tracker.putPurchaseParams(hashMap, productId, store, currencyType);
            EventSender.send(ctx, "w_sub_cancel", hashMap);
        }

    }

    public static void reportSubFailed(Context ctx, String productId, String store, String currencyType, String errorCode) {
        EmbedTracker tracker = EmbedTracker.getInstance();
        Objects.requireNonNull(tracker);
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            tracker.putPurchaseParams(hashMap, productId, store, currencyType);
            if (!TextUtils.isEmpty(errorCode)) {
                if (errorCode.length() > 100) {
                    hashMap.put("description", errorCode.substring(0, 100));
                } else {
                    hashMap.put("description", errorCode);
                }
            }
            EventSender.send(ctx, "w_sub_failed", hashMap);
        }

    }

    public static void reportSubRequest(Context ctx, String productId, String store, String currencyType) {
        EmbedTracker tracker = EmbedTracker.getInstance();
        Objects.requireNonNull(tracker);
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            tracker.putPurchaseParams(hashMap, productId, store, currencyType);
            EventSender.send(ctx, "w_sub_request", hashMap);
        }

    }

    public static void reportSubSuccess(Context ctx, String productId, String store, String currencyType) {
        EmbedTracker tracker = EmbedTracker.getInstance();
        Objects.requireNonNull(tracker);
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            tracker.putPurchaseParams(hashMap, productId, store, currencyType);
            EventSender.send(ctx, "w_sub_success", hashMap);
        }

    }

    /**
     * Each of the four fields is optional: empty ones are left out, so an all-empty call still
     * sends the event with an empty map.
     */
    public static void reportUserADReward(Context ctx, String itemId, String itemType, String description, String value) {
        EmbedTracker.getInstance();
        if (EmbedConfig.debugMode) {
            EmbedUtils.logDebug("EmbedImpl won't send event in debug mode!");
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(itemId)) {
            hashMap.put("item_id", itemId);
        }
        if (!TextUtils.isEmpty(itemType)) {
            hashMap.put("item_type", itemType);
        }
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 100) {
                hashMap.put("description", description.substring(0, 100));
            } else {
                hashMap.put("description", description);
            }
        }
        // Both description and value are capped at 100 characters before sending.
        if (!TextUtils.isEmpty(value)) {
            if (value.length() > 100) {
                hashMap.put("value", value.substring(0, 100));
            } else {
                hashMap.put("value", value);
            }
        }
        EventSender.send(ctx, "w_user_ad_reward", hashMap);
    }

    public static void reportWithDraw(Context ctx, String item_id, double currency) {
        HashMap<String, String> hashMap = StringHelper.mapOf("item_id", item_id);
        // The amount is converted with String.valueOf, so 10 is sent as "10.0".
        hashMap.put("value", String.valueOf(currency));
        EmbedTracker.getInstance().reportEvent(ctx, "w_withdraw", hashMap);
    }

    @Deprecated
    public static void setBlacklist(List<String> blacklist) {
        if (EventSender.blacklist == null) {
            EventSender.blacklist = new ArrayList<>();
        }
        if (blacklist != null) {
            EventSender.blacklist.addAll(blacklist);
        }
    }

    /**
     * Writes under the given key to the shared preferences file opened through appContext, so init
     * must have run first.
     */
    public static void setEventProperty(Context ctx, String key, String value) {
        getInstance();
        SharedPreferences.Editor editor = appContext.getSharedPreferences("we.studio.embed.event", Context.MODE_PRIVATE).edit();
        // A non-null value is stored with putString; a null value writes nothing, but apply still
        // runs and the call is still logged.
        if ((value instanceof String)) {
            editor.putString(key, value);
        } else if (((Object) value instanceof Integer)) {
            editor.putInt(key, (Integer) (Object) value);
        } else if (((Object) value instanceof Boolean)) {
            editor.putBoolean(key, (Boolean) (Object) value);
        } else if (((Object) value instanceof Float)) {
            editor.putFloat(key, (Float) (Object) value);
        } else if (((Object) value instanceof Long)) {
            editor.putLong(key, (Long) (Object) value);
        } else if (value != null) {
            editor.putString(key, value.toString());
        }
        editor.apply();
        EmbedUtils.logDebug("Embed-sdk setEventProperty: key = " + key + ", value = " + value);
    }

    /**
     * Passes one user id to each enabled analytics service in turn, then always to EventIoHolder.
     * Failures are logged and never thrown.
     */
    public static void setUserAppId(Context context, String userAppId) {
        EmbedTracker.getInstance();
        boolean fireBaseEnabled = EmbedConfig.fireBaseEnabled;
        String goEventError = null;
        // The analytics SDKs are reached by reflection, so each one is optional.
        if (fireBaseEnabled) {
            EmbedUtils.logDebug("EmbedImpl setFireBaseUserId Analytics: userId= " + userAppId);
            // Only Firebase skips an empty id; AppsFlyer and GoEvent below get the id even when it
            // is null or empty.
            if (!TextUtils.isEmpty(userAppId)) {
                String fireBaseError;
                try {
                    Class<?> analyticsClass = Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
                    Object analytics = analyticsClass.getMethod("getInstance", Context.class).invoke(null, context);
                    analyticsClass.getMethod("setUserId", String.class).invoke(analytics, userAppId);
                    fireBaseError = null;
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
                    fireBaseError = String.valueOf(exception);
                }
                if (!TextUtils.isEmpty(fireBaseError)) {
                    StringHelper.logError("EmbedImpl setFireBaseUserId error : ", fireBaseError);
                }
            } else if (Log.isLoggable("Embed", Log.WARN)) {
                Log.w("Embed", "EmbedImpl setFireBaseUserId failed: userId is null!");
            }
        }
        EmbedTracker.getInstance();
        if (EmbedConfig.appsFlyerEnabled) {
            EmbedUtils.logDebug("EmbedImpl setAppsFlyerCustomerUserId Analytics: userId= " + userAppId);
            String afError;
            try {
                Class<?> appsFlyerClass = Class.forName("com.appsflyer.AppsFlyerLib");
                Object appsFlyer = appsFlyerClass.getMethod("getInstance").invoke(null);
                appsFlyerClass.getMethod("setCustomerUserId", String.class).invoke(appsFlyer, userAppId);
                afError = null;
            } catch (Exception exception) {
                afError = String.valueOf(exception);
            } catch (Error error) {
                afError = String.valueOf(error);
            }
            if (!TextUtils.isEmpty(afError)) {
                StringHelper.logError("EmbedImpl setAppsFlyerCustomerUserId error : ", afError);
            }
        }
        EmbedTracker.getInstance();
        if (EmbedConfig.goEventEnabled) {
            EmbedUtils.logDebug("EmbedImpl setGoEventCustomerUserId Analytics: userId= " + userAppId);
            try {
                Class<?> goEventClass = Class.forName("com.headspring.goevent.GoEventLib");
                Object goEvent = goEventClass.getMethod("getInstance").invoke(null);
                goEventClass.getMethod("setCustomerUserId", String.class).invoke(goEvent, userAppId);
            } catch (Exception exception) {
                goEventError = String.valueOf(exception);
            } catch (Error error) {
                goEventError = String.valueOf(error);
            }
            if (!TextUtils.isEmpty(goEventError)) {
                StringHelper.logError("EmbedImpl setGoEventCustomerUserId error : ", goEventError);
            }
        }
        // Runs whatever the three flags say, so EventIoHolder always gets the id.
        EventIoHolder.getHolder().setCustomerUserId(userAppId);
    }

    public static void setUserProperty(Context context, String key, String value) {
        // Delegates to EmbedTracker; nothing is stored or checked here.
        EmbedTracker.getInstance().setFirebaseProperty(context, key, value);
    }

    @Deprecated
    public static void setWhitelist(List<String> whitelist) {
        EventSender.setWhitelist(whitelist);
    }

    /**
     * Any failure is printed and swallowed, including a ClassCastException when the context is not
     * an Application, so init goes on without an event holder.
     */
    public final void initEventHolder(Context context) {
        try {
            EventIoConfig eventIoConfig = EventIoConfigFactory.toBuilder((Application) context).build();
            // The token is built from the package name and only logged, at INFO level, when that
            // level is enabled for the Embed tag.
            String token = "token:" + context.getPackageName();
            if (Log.isLoggable("Embed", Log.INFO)) {
                Log.i("Embed", token);
            }
            EventIoHolder.createHolder(eventIoConfig).fire();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Deprecated
    public EmbedSDK enableBlackList(boolean enable) {
        EmbedConfig.blackListEnabled = enable;
        return instance;
    }

    @Deprecated
    public EmbedSDK enableDebugMode(boolean debugable) {
        EmbedConfig.debugMode = debugable;
        return instance;
    }

    public EmbedSDK enableFacebook(boolean enableFacebook) {
        EmbedConfig.facebookEnabled = enableFacebook;
        return instance;
    }

    public EmbedSDK enableFireBase(boolean enableFireBase) {
        EmbedConfig.fireBaseEnabled = enableFireBase;
        return instance;
    }

    public EmbedSDK enableGoEvent(boolean enableGoEvent) {
        EmbedConfig.goEventEnabled = enableGoEvent;
        return instance;
    }

    public EmbedSDK enableUmeng(boolean enableUmeng) {
        EmbedConfig.umengEnabled = enableUmeng;
        return instance;
    }

    public EmbedSDK enableAppsFlyer(boolean enableAppsFlyer) {
        EmbedConfig.appsFlyerEnabled = enableAppsFlyer;
        return instance;
    }

    public EmbedSDK enableEventExpired(boolean enableEventExpired) {
        EmbedConfig.eventExpiredEnabled = enableEventExpired;
        return instance;
    }

    @Deprecated
    public EmbedSDK enableWhiteList(boolean enable) {
        EmbedConfig.whiteListEnabled = enable;
        return instance;
    }

    /**
     * The first call does all setup; later calls only log and return. The initialized flag is set
     * right after the event holder is built, so a failure later in this method does not allow a
     * retry.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            EmbedUtils.logDebug("Embed-sdk has init.");
            return;
        }
        initEventHolder(context);
        initialized = true;
        EmbedUtils.logDebug("Embed-sdk version is 6.0.4");
        appContext = context;
        // Loads the saved expiry date, defaulting to 0, and the first-install time, defaulting to
        // the current time, into static config before any events are sent.
        EmbedConfig.eventExpiredDate = (Long) EmbedUtils.getPreference("event_expired_date", 0L);
        EmbedConfig.firstInstallTimestamp = (Long) EmbedUtils.getPreference("first_install_timestamp", System.currentTimeMillis());
        // The first-install event is reported only while the first_install flag is absent.
        if (!EmbedUtils.hasFlag("first_install")) {
            EmbedTracker.getInstance().reportFirstInstall(appContext);
        }
        ForegroundChecker checker = ForegroundChecker.INSTANCE;
        // The checker keeps the application context, not the caller's context, and its handler
        // runs on the main looper, starting with one empty message.
        checker.context = appContext.getApplicationContext();
        (checker.handler = new ForegroundHandler(checker, Looper.getMainLooper())).sendEmptyMessage(100);
        // The null check stops this instance from registering a second set of callbacks.
        if (this.lifecycleCallbacks == null) {
            this.lifecycleCallbacks = new EmbedLifecycleCallbacks();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        // Any Exception or Error from the ad tracker is logged, so init still completes.
        try {
            AdTrackerHelper.instance.init(context.getApplicationContext());
        } catch (Exception | Error exception) {
            EmbedUtils.logError("TorneRelHelper init failed");
        }
    }

    public EmbedSDK setEventExpiredConfigUrl(String url) {
        EmbedConfig.eventExpiredConfigUrl = url;
        return instance;
    }

    /**
     * Returns this, while the other setters return the static instance field.
     */
    public EmbedSDK setExpiredTimeUnit(long expiredTime) {
        EmbedConfig.expiredTimeUnit = expiredTime;
        return this;
    }

    public EmbedSDK setRefreshConfigTimeUnit(long refreshTime) {
        EmbedConfig.refreshConfigTimeUnit = refreshTime;
        return this;
    }

    @Deprecated
    public static void setWhitelist(String whitelist) {
        if (!TextUtils.isEmpty(whitelist)) {
            EmbedUtils.logDebug("setWhitelist for unity: " + whitelist);
            String[] values = whitelist.split(",");
            ArrayList<String> lsts = new ArrayList<>(Arrays.asList(values));
            EventSender.setWhitelist(lsts);
        }
    }

    @Deprecated
    public static void setBlacklist(String blacklist) {
        if (!TextUtils.isEmpty(blacklist)) {
            EmbedUtils.logDebug("setBlacklist for unity: " + blacklist);
            String[] values = blacklist.split(",");
            ArrayList<String> lsts = new ArrayList<>(Arrays.asList(values));
            if (EventSender.blacklist == null) {
                EventSender.blacklist = new ArrayList<>();
            }
            EventSender.blacklist.addAll(lsts);
        }
    }
}
