/*
 * Loads an event name and an event id from a Base64-encoded JSON asset bundled with the app and
 * caches both in SpStorage under the "rich_ox_event_info_path" store. The getters read that cache
 * first and re-parse the asset only when the requested value is empty. initConfiguration stores
 * the context in appContext and parses once, so the no-argument getters depend on it having been
 * called earlier.
 */
package com.prirato.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.we.modoo.applink.AppLinkUtil;
import com.we.modoo.storage.SpStorage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfHelper {

    /**
     * Set only by initConfiguration; until then the no-argument getters pass null on, and
     * parseEventInfo returns at once for a null context.
     */
    public static Context appContext = null;

    //解析event info
    public static void parseEventInfo(Context ctx) {
        if (ctx == null) return;
        String event_name = SpStorage.getInstance().getString(ctx, "rich_ox_event_info_path", "rich_ox_event_name");
        String event_id = SpStorage.getInstance().getString(ctx, "rich_ox_event_info_path", "rich_ox_event_id");
        // The asset is skipped only when both values are already stored; if just one is present,
        // the whole asset is decoded again.
        if (!TextUtils.isEmpty(event_name) && !TextUtils.isEmpty(event_id)){
            AppLinkUtil.log("ConfHelper", "go here got the event info");
            return;
        }

        AppLinkUtil.log("ConfHelper", "parse the event info");

        BufferedInputStream inputStream = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String result = null;

        try {
            inputStream = new BufferedInputStream(ctx.getAssets().open("rich_ox_event_info.json"));
            byte[] tmp = new byte[1024 * 4];
            int len = 0;
            // Copies the asset in 4 KB chunks until read returns -1 at end of stream.
            while ((len = inputStream.read(tmp)) > 0) {
                baos.write(tmp, 0, len);
            }

        } catch (Exception | Error e) {
            // A failed open or read is only logged, and parsing goes on with whatever bytes were
            // collected; with none, the JSON constructor below throws and nothing is stored.
            AppLinkUtil.logError("", "IOException :" + e.getMessage());

        } finally {
            AppLinkUtil.closeSilently(inputStream);
        }

        // the bundled asset holds Base64 encoded JSON
        byte[] resByte = Base64.decode(baos.toString(), Base64.NO_WRAP);

        try {
            result = new String(resByte, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // "err" is not valid JSON, so this path ends in the JSONException handler and nothing
            // is written.
            result = "err";
        }


        JSONObject jsonObject = null;
        try {

            jsonObject = new JSONObject(result);

            String event_name_temp = jsonObject.optString("rich_ox_event_name", "");
            String event_id_temp = jsonObject.optString("rich_ox_event_id", "");

            // Both values must be non-empty before either is saved, so a partial asset never
            // leaves half a pair in storage.
            if (TextUtils.isEmpty(event_name_temp)){
                return;
            }

            if (TextUtils.isEmpty(event_id_temp)){
                return;
            }

            try {
                SpStorage.getInstance().putString(ctx, "rich_ox_event_info_path", "rich_ox_event_name", event_name_temp);
                SpStorage.getInstance().putString(ctx, "rich_ox_event_info_path", "rich_ox_event_id", event_id_temp);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // reads the stored value, parsing the bundled asset first when it is missing
    public static String getEventValue(Context ctx, String v3EventKey) {
        // If the value is still empty after parsing, for example because the asset lacked it, the
        // empty result of the second read is returned and the next call parses again.
        String event_temp = SpStorage.getInstance().getString(ctx, "rich_ox_event_info_path", v3EventKey);
        if (TextUtils.isEmpty(event_temp)) {
            parseEventInfo(ctx);
            return SpStorage.getInstance().getString(ctx, "rich_ox_event_info_path", v3EventKey);
        }

        return event_temp;
    }

    /**
     * The "Iv" getters return the stored event id, while the "Key" getters below return the event
     * name.
     */
    public static String getV3EventIv() {
        return getEventValue(appContext, "rich_ox_event_id");
    }

    public static String getV3EventIv(Context ctx) {
        return getEventValue(ctx, "rich_ox_event_id");
    }

    public static String getV3EventKey() {
        return getEventValue(appContext, "rich_ox_event_name");
    }

    public static String getV3EventKey(Context ctx) {
        return getEventValue(ctx, "rich_ox_event_name");
    }

    public static void initConfiguration(Context context) {


        appContext = context;

        parseEventInfo(appContext);

    }


}
