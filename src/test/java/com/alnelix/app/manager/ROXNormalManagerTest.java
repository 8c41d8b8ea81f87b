/*
 * Exercises the strategy bridge calls, meaning missions, asset queries, transforms and
 * withdrawals, after a WeChat login against the local strategy host. Each test signs in as a new
 * account, so balances built by other tests do not carry over. call() returns the newest script
 * produced by one bridge call and fails if the call produced none. Balances are read from
 * queryAssetInfo scripts, and success or fail scripts are compared by exact text.
 */
package com.alnelix.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnelix.app.StartHelper;
import com.we.modoo.applog.EventReporter;
import com.we.modoo.core.WeChatAuth;
import com.we.modoo.storage.SpStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

/** The strategy jobs as the game calls them after a WeChat login, against the local strategy host. */
@RunWith(RobolectricTestRunner.class)
public class ROXNormalManagerTest {

    @Before
    public void login() throws Exception {
        // the WeChat account is kept for the process; each test signs in with a new one
        Field account = WeChatAuth.class.getDeclaredField("sAccount");
        account.setAccessible(true);
        // A random UUID gives an account the server has not seen before.
        account.set(null, UUID.randomUUID().toString());
        StartHelper.start();
        StartHelper.answerPrivacy(true);
        StartHelper.call("weChatLogin");
    }

    /** Calls the bridge and returns the last script it made the app evaluate. */
    private static String call(String line) throws Exception {
        List<String> scripts = StartHelper.scripts();
        // The size before the call tells whether this call added a script, since the list also
        // holds scripts from earlier calls.
        int before = scripts.size();
        StartHelper.call(line);
        assertTrue(line, scripts.size() > before);
        return scripts.get(scripts.size() - 1);
    }

    @Test
    public void initSendsWithdrawTasksAndWithdrawEventFindsTask() throws Exception {
        String script = call("initROXNormal");
        assertTrue(script, script.startsWith("interactionContext.onGetStrategySuccess("));
        // Key "1" in the strategy JSON is the withdraw task w_large, with orderId 1 and a reward
        // of 5.0.
        assertTrue(script, script.contains("\"1\":{\"orderId\":1,\"taskId\":\"w_large\",\"rewardAmount\":5.0"));
        // the game reports a withdraw by the task's key in that JSON; the event carries its amount
        StartHelper.call("onWithDrawSuccess 1");
        // The event carries the task key as withdrawTaskId and the reward as the string amount
        // 5.0.
        assertTrue(EventReporter.EVENTS.contains("w_withdraw {\"withdrawTaskId\":\"1\",\"amount\":\"5.0\"}"));
    }

    @Test
    public void missionRaisesAssets() throws Exception {
        // Mission level_pass with amount 60; the asset query after it shows coin at 60.0.
        assertEquals("interactionContext.doMissionSuccess('level_pass');", call("doMission level_pass 60"));
        String assets = call("queryAssetInfo any");
        assertTrue(assets, assets.contains("{\"assetName\":\"coin\",\"assetAmount\":60.0}"));
    }

    @Test
    public void transformNeedsAndMovesBalance() throws Exception {
        // With no coin yet, the transform fails.
        assertEquals("interactionContext.transformFail('coin_to_cash');", call("transform coin_to_cash 0"));
        // After this mission, the transform takes coin to 0.0 and leaves cash_point at 10.0.
        call("doMission level_pass -1");
        assertEquals("interactionContext.transformSuccess('coin_to_cash');", call("transform coin_to_cash 0"));
        String assets = call("queryAssetInfo any");
        assertTrue(assets, assets.contains("\"coin\",\"assetAmount\":0.0}") && assets.contains("\"cash_point\",\"assetAmount\":10.0}"));
    }

    @Test
    public void extremeWithdrawOnceBalanceCoversIt() throws Exception {
        // Before any mission, the cash balance cannot cover w_small.
        assertEquals("interactionContext.extremeWithdrawFail('w_small');", call("extremeWithdraw w_small"));
        // Three missions at -1 and a transform with 300 give enough cash for w_small; the
        // withdrawal then takes cash_point back to 0.0.
        for (int i = 0; i < 3; i++) {
            call("doMission level_pass -1");
        }
        call("transform coin_to_cash 300");
        assertEquals("interactionContext.extremeWithdrawSuccess('w_small');", call("extremeWithdraw w_small"));
        assertTrue(call("queryAssetInfo any").contains("\"cash_point\",\"assetAmount\":0.0}"));
    }

    @Test
    public void hostWithoutStrategyFails() throws Exception {
        // Pointing the stored strategy URL at a path the server does not serve makes the fetch
        // fail with 404, which is reported with code -1.
        SpStorage.getInstance().putString(RuntimeEnvironment.getApplication(), "rich_ox_config_path",
                "rich_ox_config_strategy_url", System.getProperty("modoo.server") + "/none");
        assertEquals("interactionContext.initROXNormalFail('getStrategyConfig failed, the code is -1 the msg is : 404')",
                call("initROXNormal"));
        // Without a strategy loaded, missions fail as well.
        assertEquals("interactionContext.doMissionFail('level_pass');", call("doMission level_pass -1"));
    }
}
