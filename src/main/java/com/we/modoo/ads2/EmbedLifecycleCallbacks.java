/*
 * Hooks the Activity lifecycle so that every activity start and stop runs the foreground check on
 * ForegroundChecker.INSTANCE. Starts of an activity whose intent carries the launcher category
 * also do several extra steps: a first-install report, an AppsFlyer user id copied into a Firebase
 * property, a root probe, a refresh of the static EmbedConfig flags from remote config, the device
 * address as a Firebase property, and a time-zone offset event. Persisted keys in EmbedUtils
 * decide which of these run only once. The first start of any activity also stores
 * first_install_timestamp. ForegroundChecker needs its context and handler set before the first
 * activity starts.
 */
package com.we.modoo.ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.we.modoo.common.StringHelper;
import com.we.modoo.util.EmbedUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.TimeZone;

public class EmbedLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Runs before the launcher-only work so foreground and background changes are tracked for
        // every activity, not just the launcher one.
        ForegroundChecker.INSTANCE.checkForeground();
        // Only a launcher-category intent runs this block; other activities go straight to the
        // first-install-timestamp step.
        if (activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
            // reportFirstInstall is skipped once the "first_install" key exists in EmbedUtils
            // storage; this method never writes that key itself.
            if (!EmbedUtils.contains("first_install")) {
                EmbedTracker.getInstance().reportFirstInstall(activity);
            }

            EmbedTracker.getInstance();
            // getInstance alone may leave the static instance null, so init() is called to make
            // sure tracker below is non-null.
            if (EmbedTracker.instance == null) {
                EmbedTracker.init();
            }
            EmbedTracker tracker = EmbedTracker.instance;
            // This reads the flag as it stood before the remote-config refresh further down, so a
            // remote change to r_appsflyer only takes effect on the next launcher start.
            if (EmbedConfig.appsFlyerEnabled) {
                EmbedUtils.debug("EmbedImpl setFireBaseUserAppId Analytics");
                String error = null;
                try {
                    // Reflection keeps the AppsFlyer library optional; when it is absent,
                    // Class.forName fails and the catch blocks only log the error.
                    Class<?> appsFlyerClass = Class.forName("com.appsflyer.AppsFlyerLib");
                    Object appsFlyer = appsFlyerClass.getMethod("getInstance").invoke(null);
                    String uid = (String) appsFlyerClass.getMethod("getAppsFlyerUID", Context.class)
                            .invoke(appsFlyer, activity);
                    if (!TextUtils.isEmpty(uid)) {
                        EmbedUtils.debug("EmbedImpl setFireBaseUserAppId: " + uid);
                        tracker.setFirebaseProperty(activity, "user_app_id", uid);
                    }
                } catch (Exception e) {
                    error = String.valueOf(e);
                } catch (Error e) {
                    // A missing or mismatched library can surface as a linkage Error rather than
                    // an Exception, so both are caught the same way.
                    error = String.valueOf(e);
                }
                if (!TextUtils.isEmpty(error)) {
                    StringHelper.logError("EmbedImpl setFireBaseUserAppId error : ", error);
                }
            }

            // The probe repeats on each launcher start until is_root is stored, and in debug mode
            // it is never stored.
            if (!EmbedUtils.contains("is_root")) {
                EmbedTracker.getInstance();
                // look for an su binary in the usual places
                boolean rooted = false;
                try {
                    String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                            "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
                    for (String path : paths) {
                        // Each directory is joined with "su", for example "/system/xbin/" gives
                        // "/system/xbin/su"; the first path that exists ends the loop.
                        if (new File(path + "su").exists()) {
                            rooted = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String result = rooted ? "1" : "0";
                if (EmbedConfig.debugMode) {
                    EmbedUtils.debug("EmbedImpl won't send event in debug mode!");
                } else {
                    EventReporter.sendEvent(activity, "w_judge",
                            StringHelper.mapOf("description", "1", "result", result));
                    EmbedUtils.put("is_root", Boolean.TRUE);
                }
            }

            // Each flag changes only when its remote string is exactly "true" or "false"; any
            // other value, including null, leaves the current setting. r_embed drives debugMode,
            // which already gates the offset event later in this same call.
            String r_firebase = RemoteConfigHelper.getRemoteString("r_firebase");
            String r_facebook = RemoteConfigHelper.getRemoteString("r_facebook");
            String r_appsflyer = RemoteConfigHelper.getRemoteString("r_appsflyer");
            String r_umeng = RemoteConfigHelper.getRemoteString("r_umeng");
            String r_embed = RemoteConfigHelper.getRemoteString("r_embed");
            String r_goevent = RemoteConfigHelper.getRemoteString("r_goevent");
            if (Boolean.TRUE.toString().equals(r_goevent)) {
                EmbedConfig.goEventEnabled = true;
            } else if (Boolean.FALSE.toString().equals(r_goevent)) {
                EmbedConfig.goEventEnabled = false;
            }
            if (Boolean.TRUE.toString().equals(r_appsflyer)) {
                EmbedConfig.appsFlyerEnabled = true;
            } else if (Boolean.FALSE.toString().equals(r_appsflyer)) {
                EmbedConfig.appsFlyerEnabled = false;
            }
            if (Boolean.TRUE.toString().equals(r_firebase)) {
                EmbedConfig.fireBaseEnabled = true;
            } else if (Boolean.FALSE.toString().equals(r_firebase)) {
                EmbedConfig.fireBaseEnabled = false;
            }
            if (Boolean.TRUE.toString().equals(r_umeng)) {
                EmbedConfig.umengEnabled = true;
            } else if (Boolean.FALSE.toString().equals(r_umeng)) {
                EmbedConfig.umengEnabled = false;
            }
            if (Boolean.TRUE.toString().equals(r_facebook)) {
                EmbedConfig.facebookEnabled = true;
            } else if (Boolean.FALSE.toString().equals(r_facebook)) {
                EmbedConfig.facebookEnabled = false;
            }
            if (Boolean.TRUE.toString().equals(r_embed)) {
                EmbedConfig.debugMode = true;
            } else if (Boolean.FALSE.toString().equals(r_embed)) {
                EmbedConfig.debugMode = false;
            }

            EmbedTracker ipTracker = EmbedTracker.getInstance();
            // first non-loopback, non-link-local address
            String ip = "";
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                // The labelled break leaves both loops at the first address that is neither
                // loopback nor link-local, so it may be IPv4 or IPv6 depending on enumeration
                // order.
                search:
                while (networkInterfaces.hasMoreElements()) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress address = inetAddresses.nextElement();
                        if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                            ip = address.getHostAddress();
                            break search;
                        }
                    }
                }
            } catch (SocketException e) {
                EmbedUtils.error(e.toString());
            }
            // When no address qualifies, no property is set and only a warning is logged.
            if (!TextUtils.isEmpty(ip)) {
                EmbedUtils.debug("EmbedImpl setFireBaseIp: " + ip);
                ipTracker.setFirebaseProperty(activity, "ip", ip);
            } else {
                if (Log.isLoggable("Embed", Log.WARN)) {
                    Log.w("Embed", "EmbedImpl setFireBaseIp failed: ip is null!");
                }
            }

            EmbedTracker.getInstance();
            // getRawOffset is in milliseconds and ignores daylight saving. For example, UTC+8
            // gives 28800000 and the string "+28800", UTC-5 gives "-18000", and UTC gives "+0".
            int rawOffset = TimeZone.getDefault().getRawOffset();
            String offset = (rawOffset < 0 ? "-" : "+") + Math.abs(rawOffset) / 1000;
            if (EmbedConfig.debugMode) {
                EmbedUtils.debug("EmbedImpl won't send event in debug mode!");
            } else {
                HashMap<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(offset)) {
                    map.put("value", offset);
                }
                EventReporter.sendEvent(activity, "w_offset_acquire", map);
            }
        }

        // This runs for every started activity, so the timestamp is written on the very first
        // start and never changed after that.
        if (EmbedUtils.contains("first_install_timestamp")) {
            return;
        }

        // Two separate currentTimeMillis calls are used, so the stored and in-memory values can
        // differ slightly.
        EmbedUtils.put("first_install_timestamp", System.currentTimeMillis());
        EmbedConfig.firstInstallTimestamp = System.currentTimeMillis();

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Checking on stop notices a move to the background at once instead of waiting for the
        // next 10 s poll.
        ForegroundChecker.INSTANCE.checkForeground();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

}
