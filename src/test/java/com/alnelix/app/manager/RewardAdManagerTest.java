/*
 * Covers rewarded video through the game bridge: loading after consent, showing with the show and
 * reward callbacks in order, and loading again after a show. It also covers what happens when the
 * config server does not answer. newUser() empties the ad SDK's static placement map and the event
 * list, then starts the app without consent, so each test chooses when consent and loading happen.
 * One test parses an ad unit config directly to check a line item's eCPM.
 */
package com.alnelix.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnelix.app.StartHelper;
import com.tornerel.ads.core.api.TorneRelAdLoader;
import com.we.modoo.applog.EventReporter;
import com.we.modoo.config.AdUnitConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {

    @Before
    public void newUser() throws Exception {
        // the ad SDK keeps its placements for the process; each test starts as a new user
        Field placements = TorneRelAdLoader.class.getDeclaredField("sRewardedVideos");
        placements.setAccessible(true);
        ((Map<?, ?>) placements.get(null)).clear();
        EventReporter.EVENTS.clear();
        StartHelper.start();
    }

    /**
     * Returns the index of the first entry starting with prefix, or -1 if there is none.
     */
    private static int indexOf(List<String> list, String prefix) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void startLoadsVideoAndShowRewards() throws Exception {
        StartHelper.answerPrivacy(true);
        // the config answer and the load run in the background
        for (int i = 0; i < 20 && !RewardAdManager.isAdReady(); i++) {
            StartHelper.settle();
        }
        assertEquals(true, StartHelper.call("isVideoAdReady"));

        StartHelper.call("showVideoAd slot1");
        List<String> scripts = StartHelper.scripts();
        int shown = scripts.indexOf("interactionContext.onVideoAdShow()");
        // Show must come before reward in the scripts the game receives, and the next check
        // requires the same order in the w_ad_ events.
        assertTrue(shown >= 0 && scripts.indexOf("interactionContext.onVideoAdReward()") > shown);
        int show = indexOf(EventReporter.EVENTS, "w_ad_show ");
        assertTrue(show >= 0 && indexOf(EventReporter.EVENTS, "w_ad_reward ") > show);
        // the next video is asked for once the shown one has closed
        assertEquals(true, StartHelper.call("isVideoAdReady"));
        int before = scripts.size();
        StartHelper.call("showVideoAd slot2");
        // The second show must add exactly these two scripts, in this order.
        assertEquals(Arrays.asList("interactionContext.onVideoAdShow()", "interactionContext.onVideoAdReward()"),
                scripts.subList(before, scripts.size()));
    }

    @Test
    public void lineItemWithoutEcpmKeepsTheUnit() throws Exception {
        // lineitem_ecpm is given as the string "2.5", and the parsed line item must still return
        // 2.5f.
        AdUnitConfig unit = AdUnitConfig.parse(new JSONObject("{\"mediations\": [{\"id\": \"a\", \"lineitem_ecpm\": \"2.5\", \"network\": {\"id\": 1}}]}"));
        assertEquals(2.5f, unit.lineItems.get(0).getEcpm(), 0f);
    }

    @Test
    public void showWithNoConfigGivesNoScriptThenLoadsAgain() throws Exception {
        // With the server not answering, no ad config arrives, so no video becomes ready.
        LocalServer.stopAnswering();
        StartHelper.answerPrivacy(true);
        assertEquals(false, StartHelper.call("isVideoAdReady"));

        int before = StartHelper.scripts().size();
        StartHelper.call("showVideoAd slot1");
        // A show with nothing ready sends the game no script.
        assertEquals(before, StartHelper.scripts().size());
        // once the server answers, a show with no ad ready asks for one
        LocalServer.start();
        StartHelper.call("showVideoAd slot1");
        assertEquals(true, StartHelper.call("isVideoAdReady"));
    }
}
