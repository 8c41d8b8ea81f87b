package com.we.modoo.config;

import android.content.Context;
import android.util.Base64;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.we.modoo.network.ResponseListener;
import com.we.modoo.util.AdUtils;

import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the ad unit config from the answer, keeps it in the local file (encrypted with the app id)
 * with its request time, and hands it on; a failed request hands on the local config instead.
 */
public class AdUnitRequestCallback implements ResponseListener {
    private final ConfigRequest request;
    private final String adUnitId;
    private final Context context;
    private final ConfigRequest.AdUnitCallback callback;
    private final AdUnitConfig localAdUnit;

    public AdUnitRequestCallback(ConfigRequest request, String adUnitId, Context context,
                                 ConfigRequest.AdUnitCallback callback, AdUnitConfig localAdUnit) {
        this.request = request;
        this.adUnitId = adUnitId;
        this.context = context;
        this.callback = callback;
        this.localAdUnit = localAdUnit;
    }

    /** Writes the text, encrypted as DeviceInfo.decrypt reads it, to the file. */
    public static void saveLocal(String path, String text) {
        byte[] data = AdUtils.encryptAes(TorneRelAds.getDefault().getAppId(), text);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(Base64.encode(data, Base64.DEFAULT));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String data) {
        AdUnitConfig adUnit = null;
        try {
            JSONArray adUnitArray = new JSONObject(data).optJSONArray("ad_config");
            JSONObject adUnitJson = adUnitArray != null ? adUnitArray.optJSONObject(0) : null;
            if (adUnitJson != null) {
                adUnit = AdUnitConfig.parse(adUnitJson);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (adUnit == null) {
            LogUtil.d("ConfigRequest", "AdUnit config is empty");
            onFailure(-1);
            return;
        }
        if (callback != null) {
            callback.onResult(adUnit, 1, "Request config success", "1");
        }
        // kept after the loader has the config, so the next start within the refresh interval
        // reads it from the file
        saveLocal(request.adUnitFilePath(context, adUnitId), data);
        ConfigRequest.saveRequestTime(request, context, String.format("adunit_request_time_v3_%s", adUnitId));
    }

    @Override
    public void onFailure(int code) {
        if (callback != null) {
            callback.onResult(localAdUnit, code, localAdUnit != null ? "Use expired local config" : "Local config is null",
                    localAdUnit != null ? "2" : "");
        }
    }
}
