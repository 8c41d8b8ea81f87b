package com.prirato.base.dataflyer;

import android.content.Context;
import android.util.Log;

import com.we.modoo.applink.AppLinkUtil;
import com.we.modoo.storage.SpStorage;

/**
 * Device data for the SDK (IMEI, OAID) and the event server URL from the ROX config.
 */
public class DataFlyerHelper {
    private static final String TAG = DataFlyerHelper.class.getName();
    private static final DataFlyerHelper INSTANCE = new DataFlyerHelper();

    private String serverUrl;

    public static DataFlyerHelper getInstance() {
        return INSTANCE;
    }

    /** Takes the event URL stored by an earlier config fetch; a new fetch replaces it. */
    public void init(Context context) {
        serverUrl = SpStorage.getInstance().getString(context, "rich_ox_config_path", "rich_ox_config_event_url");
        Log.d(TAG, "init, event server: " + serverUrl);
    }

    public void setServerUrl(String url) {
        serverUrl = url;
        Log.d(TAG, "event server: " + url);
    }

    /** The IMEI, or "" without READ_PHONE_STATE or where the system no longer hands it out. */
    public String getIMEI(Context context) {
        return AppLinkUtil.getAppChannel(context);
    }

    /** The OAID comes from the vendor's MSA service, which this build does not carry: "" (unknown). */
    public String getOAID(Context context) {
        return "";
    }
}
