/*
 * Fires one sample of each Embed event and each sendRa event with fixed test values so that their
 * delivery can be checked in the analytics tools; nothing here reads a result or checks an
 * outcome.
 */
package com.alnelix.app.manager;

import android.util.Log;

public class EventTestManager {

    private static final String TAG = EventTestManager.class.getName();

    public static void testSendEmbed() {
        EventManager.sendEmbedGameStartEvent("Lv_test");
        EventManager.sendEmbedGameEndEvent("Lv_test", 100, "success");
        EventManager.sendEmbedCoinAcquiredEvent("coin", "test_method", 100);
        EventManager.sendEmbedCoinUsedEvent("coin", 100);
        // Uses task id withdraw1; if ROXNormalManager has no such task, the event carries amount
        // 0.0.
        EventManager.sendEmbedWithdrawEvent("withdraw1");
        EventManager.sendEmbedAdShowEvent("test_scene", "test_btn_name");
        EventManager.sendEmbedPageViewEvent("test_page_name");
        EventManager.sendEmbedBtnClickEvent("test_page_name", "test_btn_name");
    }

    public static void testSendRangerAppLog() {
        Log.d(TAG, "testSendRangerAppLog");
        // ranger app log test
        EventManager.sendRaGameInitInfoEvent(1, "coin", 100, null);
        EventManager.sendRaRegisterEvent(true);
        EventManager.sendRaAccessAccountEvent(true);
        EventManager.sendRaLoginEvent(true);
        EventManager.sendRaGetCoinEvent("coin", "test", 100, null);
        EventManager.sendRaCostCoinsEvent("coin", "test", 1, null);
        EventManager.sendRaAdButtonClickEvent("rewardAd", "testPosType", "testPos", null);
        EventManager.sendRaAdShowEvent("rewardAd", "testPosType", "testPos", null);
        EventManager.sendRaAdShowEndEvent("rewardAd", "testPosType", "testPos", "success", null);
        EventManager.sendRaStartPlayEvent("testName", null);
        // "success" maps to ResultType.SUCCESS, so this end-play event carries a result field,
        // unlike a call with an unrecognised string.
        EventManager.sendRaEndPlayEvent("testName", "success", 10, null);
    }
}
