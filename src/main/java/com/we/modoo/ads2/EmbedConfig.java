/*
 * Holds process-wide tunables for event tracking as mutable static fields. The tracker and helpers
 * read them directly, so a change made anywhere is seen everywhere, with no synchronization. The
 * two threshold getters ask remote config first and parse the reply as a whole number of seconds,
 * falling back to the compiled defaults. pullExpiredDate passes a configured URL to an
 * HttpRequestTask on its own thread. A static block seeds the list of ad SDK activity class names
 * when the class is first loaded.
 */
package com.we.modoo.ads2;

import android.text.TextUtils;

import com.we.modoo.utils.EmbedUtils;

import java.util.ArrayList;
import java.util.List;

public class EmbedConfig {

    /**
     * debug mode, events are not sent while it is on
     */
    public static boolean debugMode = false;

    /**
     * 1m = 60;  1h = 3600;
     */
    public static long refreshConfigTimeUnit = 3600;
    /**
     * One day on the same seconds scale: 3600 * 24 = 86400.
     */
    public static long expiredTimeUnit = 3600 * 24;

    /** gates setting Firebase user properties */
    public static boolean fireBaseEnabled = false;

    public static boolean facebookEnabled = false;

    public static boolean goEventEnabled = false;

    public static boolean umengEnabled = false;

    public static boolean appsFlyerEnabled = true;

    public static boolean eventExpiredEnabled = true;

    @Deprecated
    public static boolean blackListEnabled = false;

    @Deprecated
    public static boolean whiteListEnabled = false;

    /**
     * default thresholds in seconds, used when no remote value is available
     */
    public static long bounceRateThresholdDefault = 60 * 3;
    /**
     * Both defaults are 60 * 3 = 180 seconds. RemoteConfigHelper also returns these as text when
     * the remote value is missing or blank.
     */
    public static long earlyClickThresholdDefault = 60 * 3;

    public static String eventExpiredConfigUrl = "";

    public static long lastPullTime = 0L;
    public static long eventExpiredDate = 0L;
    public static long firstInstallTimestamp = 0L;

    /**
     * Does nothing while eventExpiredConfigUrl is empty. Otherwise it is used as the request URL,
     * and the request runs on a new thread so the caller is not blocked.
     */
    public static void pullExpiredDate() {

        EmbedUtils.logDebug("pullExpiredDate");

        if (TextUtils.isEmpty(eventExpiredConfigUrl)) {
            return ;
        }

        String pullUrl = eventExpiredConfigUrl;
        EmbedCallback pullCallback = new EmbedCallback() {
        };

        Thread pullThread = new Thread(new HttpRequestTask(pullUrl, pullCallback));
        pullThread.start();
    }

    /**
     * activity class names of ad SDKs
     */
    public static List<String> activityWhitelist = new ArrayList<>();
    static{
            // Runs once at class initialization, after the list field is created, so all 17 names
            // are present before any caller reads it. The list is a plain ArrayList and can still
            // take more entries at runtime.
            activityWhitelist.add("com.google.android.gms.ads.AdActivity");
            activityWhitelist.add("com.applovin.adview.AppLovinInterstitialActivity");
            activityWhitelist.add("com.applovin.impl.adview.AppLovinOrientationAwareInterstitialActivity");
            activityWhitelist.add("com.applovin.sdk.AppLovinWebViewActivity");
            activityWhitelist.add("com.mopub.common.privacy.ConsentDialogActivity");
            activityWhitelist.add("com.mopub.common.MoPubBrowser");
            activityWhitelist.add("com.mopub.mobileads.MoPubActivity");
            activityWhitelist.add("com.mopub.mobileads.MraidActivity");
            activityWhitelist.add("com.mopub.mobileads.RewardedMraidActivity");
            activityWhitelist.add("com.mopub.mobileads.MraidVideoPlayerActivity");
            activityWhitelist.add("com.facebook.ads.AudienceNetworkActivity");
            activityWhitelist.add("com.facebook.ads.internal.ipc.RemoteANActivity");
            activityWhitelist.add("com.inmobi.rendering.InMobiAdActivity");
            activityWhitelist.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
            activityWhitelist.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
            activityWhitelist.add("com.brandio.ads.DioTranslucentActivity");
            activityWhitelist.add("com.adcolony.sdk.AdColonyInterstitialActivity");
    };

    //bounce rate check
    public static long getBounceRateThreshold() {
        // Any failure is logged and ends at the default below. That includes a
        // NumberFormatException from a non-numeric remote string such as "3m".
        try {
            String keyThreshold = RemoteConfigHelper.fetchBounceRateThreshold();
            if(!TextUtils.isEmpty(keyThreshold)) {
                // Example: remote "120" gives 120. The fetch either throws or returns non-empty
                // text, because it substitutes the default as text, so this is the usual return
                // path.
                return Long.parseLong(keyThreshold);
            }
        } catch (Exception e) {
            EmbedUtils.logError("can't get remote bounce rate threshold:" + e.getMessage());
        }
        return bounceRateThresholdDefault;
    }

    //early click check
    public static long getEarlyClickThreshold() {
        // Same flow as the bounce rate getter, using the early click remote key and default; a
        // remote "abc" falls back to 180.
        try {
            String keyThreshold = RemoteConfigHelper.fetchEarlyClickThreshold();
            if(!TextUtils.isEmpty(keyThreshold)) {
                return Long.parseLong(keyThreshold);
            }
        } catch (Exception e) {
            EmbedUtils.logError("can't get remote early click threshold:" + e.getMessage());
        }
        return earlyClickThresholdDefault;
    }
}
