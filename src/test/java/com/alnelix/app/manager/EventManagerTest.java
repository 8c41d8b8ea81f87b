/*
 * Checks that analytics calls made through the game bridge, plus events from the rewards SDK
 * callback, reach the app-log client and the Umeng agent in the expected form and order.
 * appLogEvents() turns each recorded app-log line, an event name followed by a JSON object, into
 * the name plus its parameters sorted by key. As a result, the expected strings do not depend on
 * JSON key order. Events prefixed w_ad_ are dropped from that list.
 */
package com.alnelix.app.manager;

import static org.junit.Assert.assertEquals;

import com.alnelix.app.StartHelper;
import com.fenvitro.unified.sdk.api.FenviTro;
import com.prirato.base.PriraTo;
import com.umeng.analytics.MobclickAgent;
import com.we.modoo.ads2.ForegroundChecker;
import com.we.modoo.applog.EventReporter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import we.studio.embed.EmbedSDK;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {

    /** The app-log client's events, ad events left out, with their parameters sorted by key. */
    private static List<String> appLogEvents() throws Exception {
        List<String> events = new ArrayList<>();
        // Each entry is an event name, one space, then its parameters as a JSON object.
        for (String event : EventReporter.EVENTS) {
            int space = event.indexOf(' ');
            if (event.startsWith("w_ad_")) {
                continue;
            }
            JSONObject json = new JSONObject(event.substring(space + 1));
            // A TreeMap orders the keys, and its toString gives the {k=v, ...} form the assertions
            // spell out.
            TreeMap<String, Object> params = new TreeMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key));
            }
            events.add(event.substring(0, space) + " " + params);
        }
        return events;
    }

    @Test
    public void bridgeEventsReachTheThreeSinks() throws Exception {
        // a new process: nothing started yet
        FenviTro.initialized = false;
        EmbedSDK.initialized = false;
        EmbedSDK.instance = null;
        ForegroundChecker.INSTANCE.wasForeground = false;
        StartHelper.start();
        StartHelper.answerPrivacy(true);
        // Cleared after consent so that start-up events do not appear in the lists compared below.
        EventReporter.EVENTS.clear();
        MobclickAgent.EVENTS.clear();

        StartHelper.call("onUIOpen shop true");
        StartHelper.call("onButtonClick home start true");
        StartHelper.call("onCoinGet home sign 5");
        // Level 3 shows up as ectype_name or ectypeName Lv3 in both game-end events below, next to
        // duration 120 and result success.
        StartHelper.call("sendGameEndEvent 3 120 success");
        StartHelper.call("sendUMEvent level_up lv3");
        // the rewards SDK's events, through the callback ROXManager registers
        PriraTo.getEventCallback().onEvent("rox_open");
        PriraTo.getEventCallback().onEvent("rox_task", Map.of("status", 200));
        // Embed events reach the app-log client through EventSender, Ra events directly
        assertEquals(List.of("w_page_view {pageName=shop}",
                "w_click {btnName=start, pageName=home}",
                "w_coin_acquired {coinNum=5, coinType=home, method=sign}",
                "gt_get_coins {coin_num=5, coin_type=home, method=sign}",
                "gt_end_play {duration=120, ectype_name=Lv3, result=success}",
                "w_end_play {duration=120, ectypeName=Lv3, result=success}",
                "rox_open {}", "rox_task {status=200}"), appLogEvents());
        // Umeng gets the page and click events under composed names, the custom event with its
        // value counted as 1, and the rewards events unchanged. The coin and game-end events do
        // not reach it.
        assertEquals(List.of("open_page_shop", "click_start_on_page_home", "level_up {lv3=1}",
                "rox_open {}", "rox_task {status=200}"), MobclickAgent.EVENTS);
    }
}
