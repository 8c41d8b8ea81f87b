/*
 * Turns game data into analytics events for three sinks. These are EmbedSDK custom events, named
 * from EmbedEventType and carrying string-only maps; EventReporter JSON events from the sendRa
 * methods; and UMeng events through MobclickAgent. The Embed and UMeng calls read the current
 * activity from GameAppActivity. The sendRa methods that take a map copy it into the JSON first
 * and then set their own fields, so the fixed fields win on a name clash. A JSONException is
 * caught and logged: the ad, coin and play methods still report the partly built JSON, while the
 * login, register and access-account methods skip reporting.
 */
package com.alnelix.app.manager;

import android.app.Activity;
import android.util.Log;

import com.alnelix.app.GameAppActivity;
import com.alnelix.app.constant.EmbedEventType;
import com.alnelix.app.entity.WithdrawTaskConfigBean;
import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.we.modoo.applog.EventReporter;
import com.we.modoo.applog.LogUtil;
import com.we.modoo.applog.ResultType;
import com.we.modoo.helper.StringHelper;
import com.we.modoo.util.AdUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import we.studio.embed.EmbedSDK;

public class EventManager {

    private static final String TAG = EventManager.class.getName();

    /**
     * Maps the three accepted result strings to ResultType; any other string gives null, and a
     * null argument throws NullPointerException from the string switch.
     */
    private static ResultType convertStringToResult(String values) {
        switch (values) {
            case "success":
                return ResultType.SUCCESS;
            case "fail":
                return ResultType.FAIL;
            case "uncompleted":
                return ResultType.UNCOMPLETED;
            default:
                return null;
        }
    }

    /**
     * One ad display sends two events: a scene-show event with only sceneId, then a reward-show
     * event with sceneId and btnName.
     */
    public static void sendEmbedAdShowEvent(String sceneId, String buttonName) {
        HashMap<String, String> properties = StringHelper.paramMap("sceneId", sceneId);
        EmbedSDK.reportCustomEvent(GameAppActivity.getActivity(), EmbedEventType.AD_SCENE_SHOW, properties);

        HashMap<String, String> map = new HashMap<>();
        map.put("sceneId", sceneId);
        map.put("btnName", buttonName);
        EmbedSDK.reportCustomEvent(GameAppActivity.getActivity(), EmbedEventType.AD_REWARD_SHOW, map);
    }

    public static void sendEmbedBtnClickEvent(String pageName, String buttonName) {
        HashMap<String, String> properties = StringHelper.paramMap("pageName", pageName, "btnName", buttonName);
        EmbedSDK.reportCustomEvent(GameAppActivity.getActivity(), EmbedEventType.BUTTON_CLICK, properties);
    }

    /**
     * The property map holds only strings, so coinNum is sent as decimal text; for example, 100
     * becomes "100".
     */
    public static void sendEmbedCoinAcquiredEvent(String coinType, String method, int coinNum) {
        HashMap<String, String> properties = StringHelper.paramMap("coinType", coinType, "method", method);
        properties.put("coinNum", coinNum + "");
        EmbedSDK.reportCustomEvent(GameAppActivity.getActivity(), EmbedEventType.COIN_ACQUIRED, properties);
    }

    public static void sendEmbedCoinUsedEvent(String coinType, int coinNum) {
        HashMap<String, String> properties = StringHelper.paramMap("coinType", coinType);
        properties.put("coinNum", coinNum + "");
        EmbedSDK.reportCustomEvent(GameAppActivity.getActivity(), EmbedEventType.COIN_USED, properties);
    }

    /**
     * result is sent unchanged here, unlike in sendRaEndPlayEvent, which converts it to a
     * ResultType value.
     */
    public static void sendEmbedGameEndEvent(String ectypeName, int duration, String result) {
        HashMap<String, String> properties = StringHelper.paramMap("ectypeName", ectypeName);
        properties.put("duration", duration + "");
        properties.put("result", result);
        EmbedSDK.reportCustomEvent(GameAppActivity.getActivity(), EmbedEventType.END_PLAY, properties);
    }

    public static void sendEmbedGameStartEvent(String ectypeName) {
        HashMap<String, String> properties = StringHelper.paramMap("ectypeName", ectypeName);
        EmbedSDK.reportCustomEvent(GameAppActivity.getActivity(), EmbedEventType.START_PLAY, properties);
    }

    public static void sendEmbedPageViewEvent(String pageName) {
        HashMap<String, String> properties = StringHelper.paramMap("pageName", pageName);
        EmbedSDK.reportCustomEvent(GameAppActivity.getActivity(), EmbedEventType.PAGE_VIEW, properties);
    }

    /**
     * 上报sdk的提现事件
     *
     * @param withdrawTaskId 任务id
     */
    public static void sendEmbedWithdrawEvent(String withdrawTaskId) {
        HashMap<String, String> properties = StringHelper.paramMap("withdrawTaskId", withdrawTaskId);
        // Looks up the configured task for its reward amount. An unknown id still sends the event,
        // with amount "0.0"; a reward of 5.0 is sent as "5.0".
        WithdrawTaskConfigBean task = ROXNormalManager.getWithdrawTask(withdrawTaskId);
        double amount = 0d;
        if (null != task) {
            amount = task.getRewardAmount();
        }
        properties.put("amount", amount + "");
        EmbedSDK.reportCustomEvent(GameAppActivity.getActivity(), EmbedEventType.WITHDRAW, properties);
    }

    /**
     * The account type is fixed to wechat, and the flag becomes is_success through AdUtils.yesNo.
     * Because reporting sits inside the try, a JSON error means the event is only logged, not
     * sent.
     */
    public static void sendRaAccessAccountEvent(boolean isMobileVerify) {
        try {
            JSONObject jsonObject = new JSONObject();
            String accountType = "wechat";
            jsonObject.put("account_type", accountType);
            jsonObject.put("is_success", AdUtils.yesNo(isMobileVerify));
            EventReporter.report("access_account", jsonObject);
        } catch (JSONException e) {
            LogUtil.logError("U SHALL NOT PASS!", e);
        }
    }

    /**
     * errorInfo goes in first so the three ad fields overwrite any keys of the same name. The
     * event is reported even if a put fails, carrying only the fields set before the failure.
     */
    public static void sendRaAdButtonClickEvent(String adType, String adPostionType, String adPostion, HashMap<String, Object> errorInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            AdUtils.putAllToJson(errorInfo, jsonObject);
            jsonObject.put("ad_type", adType);
            jsonObject.put("ad_position_type", adPostionType);
            jsonObject.put("ad_position", adPostion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.report("gt_ad_button_click", jsonObject);
    }

    /**
     * Same layout as the ad-show event plus result, which is sent exactly as given rather than
     * converted.
     */
    public static void sendRaAdShowEndEvent(String adType, String adPostionType, String adPostion, String result, HashMap<String, Object> errorInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            AdUtils.putAllToJson(errorInfo, jsonObject);
            jsonObject.put("ad_type", adType);
            jsonObject.put("ad_position_type", adPostionType);
            jsonObject.put("ad_position", adPostion);
            jsonObject.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.report("gt_ad_show_end", jsonObject);
    }

    public static void sendRaAdShowEvent(String adType, String adPostionType, String adPostion, HashMap<String, Object> errorInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            AdUtils.putAllToJson(errorInfo, jsonObject);
            jsonObject.put("ad_type", adType);
            jsonObject.put("ad_position_type", adPostionType);
            jsonObject.put("ad_position", adPostion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.report("gt_ad_show", jsonObject);
    }

    /**
     * authInfo keys go in first. coin_num is stored as a JSON number, unlike the Embed coin
     * events, which send it as text.
     */
    public static void sendRaCostCoinsEvent(String coinType, String method, int coinNum, HashMap<String, Object> authInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            AdUtils.putAllToJson(authInfo, jsonObject);
            jsonObject.put("coin_type", coinType);
            jsonObject.put("method", method);
            jsonObject.put("coin_num", coinNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.report("gt_cost_coins", jsonObject);
    }

    /**
     * An unrecognised result string gives a null enum, and JSONObject.put with a null value
     * removes the key, so the event then has no result field. A null result throws
     * NullPointerException, which the JSONException catch does not handle, so nothing is reported.
     */
    public static void sendRaEndPlayEvent(String ectypeName, String result, int duration, HashMap<String, Object> authInfo) {
        ResultType resultEnum = convertStringToResult(result);
        JSONObject jsonObject = new JSONObject();
        try {
            AdUtils.putAllToJson(authInfo, jsonObject);
            jsonObject.put("ectype_name", ectypeName);
            jsonObject.put("result", resultEnum != null ? resultEnum.value : null);
            jsonObject.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.report("gt_end_play", jsonObject);
    }

    /**
     * Logs its inputs before building the event; the layout matches the coin events, but with the
     * remaining balance and the level.
     */
    public static void sendRaGameInitInfoEvent(int lev, String coinType, int coinLeft, HashMap<String, Object> authInfo) {
        Log.d(TAG, "sendRaGameInitInfoEvent, lev: " + lev + ", coinType: " + coinType + ", coinLeft: " + coinLeft);
        JSONObject jsonObject = new JSONObject();
        try {
            AdUtils.putAllToJson(authInfo, jsonObject);
            jsonObject.put("coin_type", coinType);
            jsonObject.put("coin_left", coinLeft);
            jsonObject.put("lev", lev);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.report("gt_init_info", jsonObject);
    }

    public static void sendRaGetCoinEvent(String coinType, String method, int coinNum, HashMap<String, Object> authInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            AdUtils.putAllToJson(authInfo, jsonObject);
            jsonObject.put("coin_type", coinType);
            jsonObject.put("method", method);
            jsonObject.put("coin_num", coinNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.report("gt_get_coins", jsonObject);
    }

    /**
     * Same pattern as the register and access-account events: the method is fixed to wechat, and a
     * failure is only logged.
     */
    public static void sendRaLoginEvent(boolean isSuccess) {
        try {
            JSONObject jsonObject = new JSONObject();
            String method = "wechat";
            jsonObject.put("method", method);
            jsonObject.put("is_success", AdUtils.yesNo(isSuccess));
            EventReporter.report("log_in", jsonObject);
        } catch (JSONException e) {
            LogUtil.logError("U SHALL NOT PASS!", e);
        }
    }

    /**
     * The isMobileVerify flag is reported as the is_success value.
     */
    public static void sendRaRegisterEvent(boolean isMobileVerify) {
        try {
            JSONObject jsonObject = new JSONObject();
            String method = "wechat";
            jsonObject.put("method", method);
            jsonObject.put("is_success", AdUtils.yesNo(isMobileVerify));
            EventReporter.report("register", jsonObject);
        } catch (JSONException e) {
            LogUtil.logError("U SHALL NOT PASS!", e);
        }
    }

    public static void sendRaStartPlayEvent(String ectypeName, HashMap<String, Object> authInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            AdUtils.putAllToJson(authInfo, jsonObject);
            jsonObject.put("ectype_name", ectypeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.report("gt_start_play", jsonObject);
    }

    /**
     * Joins both parts into the event name; for example, page "home" and button "start" give
     * "click_start_on_page_home", with no data map.
     */
    public static void sendUMengBtnClickEvent(String pageName, String btnName) {
        String eventName = "click_" + btnName + "_on_page_" + pageName;
        sendUMengEvent(eventName, null);
    }

    /**
     * A null or empty name, or a missing activity, ends with an error log only. With data, the
     * string becomes the single key of a map whose value is 1; for example, "level5" sends
     * {level5=1}.
     */
    public static void sendUMengEvent(String eventName, String data) {
        if (Strings.isNullOrEmpty(eventName)) {
            Log.e(TAG, "sendUMengEvent failed, eventName is null, eventName: " + eventName + ", data: " + data);
            return;
        }
        Activity ac = GameAppActivity.getActivity();
        if (null == ac) {
            Log.e(TAG, "sendUMengEvent failed, ac is null, eventName: " + eventName + ", data: " + data);
            return;
        }
        if (null == data) {
            MobclickAgent.onEvent(ac, eventName);
            Log.d(TAG, "sendUMengEvent success, eventName " + eventName);
        } else {
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put(data, 1);
            MobclickAgent.onEventObject(ac, eventName, dataMap);
            Log.d(TAG, "sendUMengEvent success, eventName " + eventName);
        }
    }

    /**
     * For example, "shop" gives "open_page_shop"; the prefix keeps the name non-empty, so the
     * guard in sendUMengEvent never rejects it.
     */
    public static void sendUMengPageViewEvent(String pageName) {
        String eventName = "open_page_" + pageName;
        sendUMengEvent(eventName, null);
    }
}
