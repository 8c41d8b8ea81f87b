/*
 * Stand-in for the TorneRel ad SDK core entry point (not served anywhere): keeps the app id, the
 * log switch and the inited flag that the ad loaders read, the context, and the SDK's first launch
 * time and user id; the running instance is the project's AdsSdkImpl.
 */
package com.tornerel.ads.core.api;

import android.content.Context;
import android.util.Log;

import com.tornerel.ads.core.api.requestfilter.LineItemFilter;
import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.utils.SpUtil;
import com.we.modoo.ad.AdsSdkImpl;

import java.util.UUID;

public class TorneRelAds {
    private static final String TAG = "TorneRelAds";
    private static TorneRelAds sDefault;

    private String appId;
    private boolean logEnable;
    private boolean inited;
    private Context context;
    private final Segment segment = Segment.Builder().build();

    public static synchronized TorneRelAds getDefault() {
        if (sDefault == null) {
            sDefault = new AdsSdkImpl();
        }
        return sDefault;
    }

    /** The version the config requests send as sdk_ver 211. */
    public static String getSdkVersion() {
        return "2.1.1";
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        LogUtil.enabled = logEnable;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
        this.context = context.getApplicationContext();
        inited = true;
        SpUtil sp = SpUtil.getDefault();
        if (sp.getLong("first_launch_time") == 0) {
            sp.putLong("first_launch_time", System.currentTimeMillis());
        }
        if (sp.getString("uuid").isEmpty()) {
            sp.putString("uuid", UUID.randomUUID().toString());
        }
        Log.d(TAG, "init, appId: " + appId + ", log: " + logEnable);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isInited() {
        return inited;
    }

    public Context getContext() {
        return context;
    }

    /** No test server is set; the config host is the code's own. */
    public String getTestServer() {
        return null;
    }

    public Segment getSegment() {
        return segment;
    }

    /** No filter is set, so every line item is loaded. */
    public LineItemFilter getLineItemFilter() {
        return null;
    }
}
