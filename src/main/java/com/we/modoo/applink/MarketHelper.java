/*
 * Keeps a table from phone brand to app-store package, and opens a url in a new-task view
 * activity, returning whether the activity start succeeded.
 */
package com.we.modoo.applink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens app-store links, preferring the phone brand's own store.
 */
public class MarketHelper {
    private static final String TAG = "MarketHelper";

    // Upper-case brand to the package of its app store.
    public static final Map<String, String> brandMarketPackages = new HashMap<>();

    static {
        // HONOR maps to the same package as HUAWEI; keys are upper case, so a lookup must
        // upper-case the brand first.
        brandMarketPackages.put("HUAWEI", "com.huawei.appmarket");
        brandMarketPackages.put("HONOR", "com.huawei.appmarket");
        brandMarketPackages.put("XIAOMI", "com.xiaomi.market");
        brandMarketPackages.put("OPPO", "com.oppo.market");
        brandMarketPackages.put("VIVO", "com.bbk.appstore");
        brandMarketPackages.put("SAMSUNG", "com.sec.android.app.samsungapps");
    }

    public static boolean openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an activity, such as the application
            // context, needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.d(TAG, "can't open " + url + ": " + e);
            return false;
        }
    }
}
