/*
 * Links the Cocos2d-x JavaScript game layer with the native Android managers in both directions.
 * One group of public methods passes requests straight on to WeChatLoginManager, RewardAdManager,
 * EventManager, PrivacyManager, AntiAddctionManager, SplashAnimManager or ROXNormalManager. The
 * other group turns native results into a small JavaScript call on the global interactionContext
 * object, or sets a window flag, and queues it through executeGameLogic. String payloads go
 * through escapeJs before they are spliced into a single-quoted literal. Every queued script is
 * evaluated on the GL thread, so results can be reported from any thread.
 */
package com.alnelix.app.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Holds no state: every member is static and there are no fields, so calls can come in any order.
 */
public class InteractionManager {

    public static void onGetStrategySuccess(String str_data) {
        // Escaping keeps the payload inside the quotes; for example it's becomes it\'s, giving
        // onGetStrategySuccess('it\'s').
        String script = "interactionContext.onGetStrategySuccess('" + escapeJs(str_data) + "')";
        executeGameLogic(script);
    }

    public static void deactivation() {
        WeChatLoginManager.deactivation();
    }

    /*************************************WeChatLogin****************************/
    public static void weChatLogin() {
        WeChatLoginManager.weChatLogin();
    }

    public static void weChatLoginSuccess(String data) {
        // The login success, fail and cancel callbacks differ only in the interactionContext
        // method they name, and each passes the escaped data as its single string argument.
        String script = "interactionContext.loginSuccess('" + escapeJs(data) + "')";
        executeGameLogic(script);
    }

    public static void weChatLoginFail(String data) {
        String script = "interactionContext.loginFail('" + escapeJs(data) + "')";
        executeGameLogic(script);
    }

    public static void weChatLoginCancel(String data) {
        String script = "interactionContext.loginCancel('" + escapeJs(data) + "')";
        executeGameLogic(script);
    }

    /**************************************VideoAd*********************************/
    public static void showVideoAd(String adSlotId) {
       RewardAdManager.showAd(adSlotId);
    }

    public static boolean isVideoAdReady() {
        return RewardAdManager.isAdReady();
    }

    public static void onVideoAdRewarded(){
        // The JavaScript method is onVideoAdReward, not onVideoAdRewarded, so a rename on either
        // side must be matched by hand.
        String script = "interactionContext.onVideoAdReward()";
        executeGameLogic(script);
    }

    public static void onVideoAdShow(){
        String script = "interactionContext.onVideoAdShow()";
        executeGameLogic(script);
    }

    public static void onVideoAdRewardFailed() {
        // As above, the script name is onVideoAdRewardFail, which differs from this Java method
        // name.
        String script = "interactionContext.onVideoAdRewardFail()";
        executeGameLogic(script);
    }

    /*************************************EventUpload****************************/
    public static void onGameInitInfo(String bi_data, int value) {
        // The leading 0 and the trailing null are fixed here; only bi_data and value come from the
        // caller.
        EventManager.sendRaGameInitInfoEvent(0,bi_data, value,null);
    }

    public static void onUIOpen(String name,boolean isUMEvent) {
        // The embed page-view event is always sent; the second event is sent only when isUMEvent
        // is true, and onButtonClick follows the same rule.
        EventManager.sendEmbedPageViewEvent(name);
        if (isUMEvent) {
            EventManager.sendUMengPageViewEvent(name);
        }
    }

    public static void onButtonClick(String page_name, String id,boolean isUMEvent) {
        EventManager.sendEmbedBtnClickEvent(page_name,id);
        if (isUMEvent) {
            EventManager.sendUMengBtnClickEvent(page_name,id);
        }
    }

    public static void onCoinGet(String page_name, String type,int count) {
        EventManager.sendEmbedCoinAcquiredEvent(page_name,type,count);
        EventManager.sendRaGetCoinEvent(page_name,type,count,null);

    }

    public static void onCoinCost(String page_name,String type, int count) {
        // Unlike onCoinGet, the embed used-coin event takes no type, so type reaches only the Ra
        // event.
        EventManager.sendEmbedCoinUsedEvent(page_name,count);
        EventManager.sendRaCostCoinsEvent(page_name,type,count,null);
    }

    public static void onWithDrawSuccess(String amount) {
        EventManager.sendEmbedWithdrawEvent(amount);
    }

    public static void sendUMEvent(String eventName, String jsonString){EventManager.sendUMengEvent(eventName,jsonString);}

    public static void sendAdShowEvent(String page_name, String ad_pos_name, String ad_type, String ad_source, String ad_id) {
        // The arguments are split between two events: page_name, ad_pos_name and ad_type go only
        // to the Ra event, while ad_source and ad_id go only to the embed event.
        EventManager.sendRaAdShowEvent(page_name,ad_pos_name,ad_type,null);
        EventManager.sendEmbedAdShowEvent(ad_source, ad_id);
    }

    public static void sendGameStartEvent(int level) {
        // The level is sent as a label, so level 3 becomes Lv3; sendGameEndEvent builds the same
        // label, which gives matching start and end keys.
        String s ="Lv"+level;
        EventManager.sendRaStartPlayEvent(s,null);
        EventManager.sendEmbedGameStartEvent(s);
    }

    public static void sendGameEndEvent(int level, int score,String endReason) {
        String s ="Lv"+level;
        EventManager.sendRaEndPlayEvent(s,endReason,score,null);
        EventManager.sendEmbedGameEndEvent(s,score,endReason);
    }

    public static void sendAdEndEvent(String adposName, String pageName, String adType, String endCause) {
        EventManager.sendRaAdShowEndEvent(adposName,pageName,adType,endCause,null);
    }

    public static void sendAdButtonClickEvent(String pageName, String adposName, String adType) {
        EventManager.sendRaAdButtonClickEvent(pageName,adposName,adType,null);
    }

    /**************************************Privacy*********************************/
    public static void jumpToUserAgreement() {
        // The jump is posted to the UI thread. getActivity is read again inside run, so the
        // activity used is the one current when the Runnable executes.
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrivacyManager.jumpToUserAgreement(Cocos2dxHelper.getActivity());
            }
        });
    }

    public static void jumpToPrivacyPolicy() {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrivacyManager.jumpToPrivacyPolicy(Cocos2dxHelper.getActivity());
            }
        });
    }

    /******************************************Anti Addcation********************************************/
    public static void openRealName() {
        AntiAddctionManager.openRealName();
    }

    public static void antiAddcationLogin(String userId) {
        AntiAddctionManager.login(userId);
    }

    /***************************************App opt**********************************************************/
    public static void hideSplash() {
        SplashAnimManager.hideSplash();
    }

    public static void userTypeChanged() {
        String script = "interactionContext.userTypeChanged()";
        executeGameLogic(script);
    }

    public static void androidInitCompleted() {
        // This sets a plain window property instead of calling a method, so the script does not
        // depend on interactionContext being defined.
        String script = "window.androidInitCompleted=true";
        executeGameLogic(script);
    }

    public static String getAppVersionName() {

        // The version is read from the application context's PackageManager with flags 0. On
        // NameNotFoundException the error is only logged and versionName keeps its initial value.
        Context mActivity = Cocos2dxHelper.getActivity();
        PackageManager packageManager = mActivity.getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(
                    mActivity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("InteractionManager","getAppVersionName: error");
        }
        return versionName;
    }

    /******************************************ROXNormal*************************************************************/

    public static void initROXNormal() {
        ROXNormalManager.init();
    }

    public static void initROXNormalFail(String data) {
        String script = "interactionContext.initROXNormalFail('"+escapeJs(data)+"')";
        executeGameLogic(script);
    }

    public static void queryAssetInfo(String currencyType) {
        ROXNormalManager.queryAssetInfo(currencyType);
    }

    public static void queryAssetInfoFail(String data) {
        // The ROXNormal result scripts end with a semicolon and the others do not; in JavaScript
        // the semicolon is optional, so both forms evaluate the same way.
        String script = "interactionContext.queryAssetInfoFail('"+escapeJs(data)+"');";
        executeGameLogic(script);
    }

    public static void transform(String taskCode, String quantity) {
        // quantity arrives as text and is parsed here, so "2.5" becomes 2.5. A non-numeric string
        // throws NumberFormatException before ROXNormalManager is reached.
        ROXNormalManager.transform(taskCode, Double.parseDouble(quantity));
    }

    public static void transformSuccess(String data) {
        String script = "interactionContext.transformSuccess('"+escapeJs(data)+"');";
        executeGameLogic(script);
    }

    public static void transformFail(String data) {
        String script = "interactionContext.transformFail('"+escapeJs(data)+"');";
        executeGameLogic(script);
    }

    public static void doMission(String missionCode, String weight) {
        // weight is parsed the same way as quantity in transform, with the same
        // NumberFormatException on bad input.
        ROXNormalManager.doMission(missionCode, Double.parseDouble(weight));
    }

    public static void doMissionSuccess(String data) {
        String script = "interactionContext.doMissionSuccess('"+escapeJs(data)+"');";
        executeGameLogic(script);
    }

    public static void doMissionFail(String data) {
        String script = "interactionContext.doMissionFail('"+escapeJs(data)+"');";
        executeGameLogic(script);
    }

    public static void extremeWithdraw(String currencyType) {
        ROXNormalManager.extremeWithdraw(currencyType);
    }
    public static void extremeWithdrawSuccess(String data) {
        String script = "interactionContext.extremeWithdrawSuccess('"+escapeJs(data)+"');";
        executeGameLogic(script);
    }

    public static void extremeWithdrawFail(String data) {
        String script = "interactionContext.extremeWithdrawFail('"+escapeJs(data)+"');";
        executeGameLogic(script);
    }

    private static void executeGameLogic(final String content) {
        // A null or empty script is dropped without anything being queued.
        if (content == null || content.isEmpty()) {
            return;
        }
        // The script is posted to the GL thread, where the JavaScript engine runs, so this method
        // returns before evalString has executed.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(content);
            }
        });

    }

    // Escapes a value so it stays inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes must be doubled first. If the quotes were escaped first, the backslash added
        // before each quote would then be doubled, and ' would become \\' and close the literal
        // early.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    public static void syncAssetInfo(String data) {
        // This follows the same shape as the other result callbacks: an escaped payload in a
        // single-quoted argument, here with no trailing semicolon.
        String script = "interactionContext.syncAssetInfo('"+escapeJs(data)+"')";
        executeGameLogic(script);
    }
}
