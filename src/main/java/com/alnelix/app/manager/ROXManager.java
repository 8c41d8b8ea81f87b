/*
 * Starts the PriraTo SDK with a builder that carries the app id, key, host and a device id from
 * PriraTo.genDefaultDeviceId, then registers one EventCallback. Events that carry only a name
 * become EventMessage posts to EventDispatcher. Events that carry a string value, a JSON string or
 * a map are turned into a JSONObject and reported through EventReporter under the event name. init
 * runs the SDK start, then the callback registration, then logs the IMEI and OAID read through
 * DataFlyerHelper.
 */
package com.alnelix.app.manager;

import android.util.Log;

import com.alnelix.app.GameAppActivity;
import com.prirato.base.CommonBuilder;
import com.prirato.base.EventCallback;
import com.prirato.base.InitCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.dataflyer.DataFlyerHelper;
import com.we.modoo.event.EventDispatcher;
import com.we.modoo.event.EventMessage;
import com.we.modoo.event.EventReporter;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Initializes the PriraTo SDK and forwards its events to the app's event dispatcher and reporter.
 */
public class ROXManager {
    /**
     * getName gives the fully qualified class name, so log lines carry the full package path.
     */
    private static final String TAG = ROXManager.class.getName();

    private static String getDeviceId() {
        // The id is generated from the game activity and logged on every call; init asks for it
        // once, through initROX.
        String deviceId = PriraTo.genDefaultDeviceId(GameAppActivity.getActivity());
        Log.d(TAG, "getDeviceId: " + deviceId);
        return deviceId;
    }


    public static void init() {
        // PriraTo.init reports through a callback. Both success and failure are only logged, so the
        // game is never told about the outcome.
        initROX();
        //初始化ROX事件监听
        initROXEventListener();
        // Any exception from the identifier lookups is caught and logged, so init returns normally
        // after both setup steps.
        try {
            Log.d(">>>>>>>>>>>>>>>imei", DataFlyerHelper.getInstance().getIMEI(GameAppActivity.getActivity()));
            Log.d(">>>>>>>>>>>>>>>oaid", DataFlyerHelper.getInstance().getOAID(GameAppActivity.getActivity()));
        } catch (Exception e) {
            Log.e(TAG, "get device info fail, " + e.getMessage());
        }
    }


    private static void initROX() {
        String deviceId = getDeviceId();
        CommonBuilder commonBuilder = new CommonBuilder.Builder()
                .setAppId("YOUR_ROX_APP_ID")
                .setAppKey("YOUR_ROX_APP_KEY")
                .setHostUrl("https://api.rox-host.example")
                .setDeviceId(deviceId)
                .build();

        PriraTo.init(GameAppActivity.getActivity(), commonBuilder, new InitCallback() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.d(TAG, "PriraTo init result code is : " + errorCode + " msg is : " + errorMsg);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "PriraTo init success");
            }
        });
    }

    private static void initROXEventListener() {
        // The callback is registered straight after PriraTo.init is called, without waiting for
        // the InitCallback result.
        PriraTo.registerEventCallback(new EventCallback() {
            @Override
            public void onEvent(String name) {
                Log.d("ROXEventListener", "the name is " + name);
                // The false flag and null payload are fixed; only the event name varies.
                EventMessage eventMessage = new EventMessage(name, false, null);
                EventDispatcher.post(eventMessage);
            }

            @Override
            public void onEventJson(String name, String json) {
                try {
                    // json must be the text of a JSON object; otherwise the JSONException is
                    // caught and logged, and nothing is reported.
                    EventReporter.report(name, new JSONObject(json));
                } catch (Exception e) {
                    Log.e(TAG, "onEvent3 name: " + name + " with error" + e.getMessage());
                }
            }

            @Override
            public void onEvent(String name, String value) {
                Log.d("ROXEventListener", "the name is " + name + " and the value is " + value);
                try {
                    JSONObject params = new JSONObject();
                    // The value is stored under a key equal to the event name, so name level with
                    // value 5 gives {"level":"5"}. putOpt skips a null value, which leaves an
                    // empty object to be reported.
                    params.putOpt(name, value);
                    EventReporter.report(name, params);
                } catch (Exception e) {
                    Log.e(TAG, "onEvent1 name: " + name + " with error" + e.getMessage());
                }
            }

            @Override
            public void onEvent(String name, Map<String, Object> map) {
                Log.d("ROXEventListener", "the name is " + name + " and the map is " + map.toString());
                try {
                    JSONObject param = new JSONObject();
                    Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> entry = it.next();
                        // Entries are copied one at a time with putOpt, so entries with a null key
                        // or value are skipped and other values keep their type; for example
                        // {score=10} becomes {"score":10}.
                        param.putOpt(entry.getKey(), entry.getValue());
                    }
                    EventReporter.report(name, param);
                } catch (Exception e) {
                    Log.e(TAG, "onEvent2 name: " + name + " with error" + e.getMessage());
                }
            }
        });

    }

}
