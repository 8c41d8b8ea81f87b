/*
 * Runs the rewards SDK's public calls against LocalServer under Robolectric, capturing each
 * callback in a Result and polling until it fires. setUp starts the server. init then clears
 * FissionConfigManager's initialized flag, calls PriraTo.init with a fixed app id, host and device
 * id, and asserts success. It also registers an event callback that records names into events and
 * waits for a config url to appear in storage. The first test chains calls in order, and the
 * others recompute the request signature by hand and drive server errors into onFailed.
 */
package com.prirato.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.prirato.base.bean.task.TaskCoinsBean;
import com.prirato.base.bean.task.TaskRewardedBean;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.bean.withdraw.WithdrawBean;
import com.prirato.base.bean.withdraw.WithdrawMissionsBean;
import com.prirato.base.http.FissionUtil;
import com.we.modoo.applink.AppLinkUtil;
import com.we.modoo.api.FissionConfigManager;
import com.we.modoo.storage.SpStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.LocalServer;

/** The rewards SDK calls against the local rewards host, through its real listeners. */
@RunWith(RobolectricTestRunner.class)
public class PriraToTest {

    /** Keeps what a callback was given: the result, or "failed code msg". */
    static class Result<T> extends CommonCallback<T> {
        /**
         * Stays null until a callback runs; await takes any non-null value as the answer, so an
         * onSuccess with null looks the same as no answer.
         */
        Object value;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onFailed(int code, String msg) {
            // Folds the failure into one string so a test can compare it with a single
            // assertEquals, e.g. code 10005 with "insufficient balance" becomes "failed 10005
            // insufficient balance".
            value = "failed " + code + " " + msg;
        }

        /**
         * Polls at most 250 times, 20 ms apart (about 5 s), idling the main looper each round so
         * answers posted to the main thread get delivered; on timeout it returns null and leaves
         * the failure to the caller's assertion.
         */
        Object await() throws Exception {
            for (int i = 0; i < 250 && value == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return value;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled only by the Map form of onEvent registered in init.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        init("YOUR_ROX_APP_KEY");
    }

    private void init(String appKey) throws Exception {
        Result<Boolean> result = new Result<>();
        // Cleared before every call of this helper, including the second one with WRONG_KEY, so
        // each init begins with the manager marked uninitialized.
        FissionConfigManager.getInstance().initialized = false;
        // The app id and device id set here are the ones the signing test expects inside the
        // signed string, and appKey is the secret appended to its end.
        PriraTo.init(context, new CommonBuilder.Builder().setAppId("YOUR_ROX_APP_ID").setAppKey(appKey)
                .setHostUrl("https://api.rox-host.example").setDeviceId("device-1").build(), new InitCallback() {
            @Override
            public void onFailed(int code, String msg) {
                result.onFailed(code, msg);
            }

            @Override
            public void onSuccess() {
                // the SDK counts as started by the time it says so
                result.onSuccess(PriraTo.hasInitiated());
            }
        });
        assertEquals(true, result.await());
        PriraTo.registerEventCallback(new EventCallback() {
            @Override
            public void onEvent(String name) {
            }

            @Override
            public void onEventJson(String name, String json) {
            }

            @Override
            public void onEvent(String name, String value) {
            }

            @Override
            public void onEvent(String name, Map<String, Object> params) {
                events.add(name);
            }
        });
        // Waits up to about 5 s for the SDK to store a config url; unlike Result.await there is no
        // assertion afterwards, so the test goes on even if none arrived.
        for (int i = 0; i < 250 && config("rich_ox_config_config_url").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String config(String key) {
        return SpStorage.getInstance().getString(context, "rich_ox_config_path", key);
    }

    @Test
    public void accountDataTaskAndWithdrawCalls() throws Exception {
        Result<UserBean> visitor = new Result<>();
        PriraToUser.registerVisitor(0, "default", visitor);
        String id = ((UserBean) visitor.await()).getId();
        assertEquals(id, PriraTo.getUserId());
        Result<UserBean> info = new Result<>();
        PriraToUser.getUserInfo(info);
        assertEquals(id, ((UserBean) info.await()).getId());
        assertTrue(events.contains("rox_register"));

        Result<Boolean> stored = new Result<>();
        PriraToData.startStoreUserKV2Data("level", "12", stored);
        assertEquals(true, stored.await());
        Result<String> read = new Result<>();
        PriraToData.startGetUserKVData2("level", read);
        assertEquals("12", read.await());

        Result<TaskRewardedBean> submitted = new Result<>();
        // The result is not checked, only awaited, so the submission is done before today's coins
        // are read; the test then expects 100 coins.
        PriraToTask.startSubmitTask("sign_in", Integer.MIN_VALUE, Integer.MIN_VALUE, submitted);
        submitted.await();
        Result<TaskCoinsBean> coins = new Result<>();
        PriraToTask.startGetTodayCoins(coins);
        assertEquals(100, ((TaskCoinsBean) coins.await()).getCoin());

        Result<WithdrawMissionsBean> options = new Result<>();
        PriraToWithDraw.startQueryWithdraw(options);
        WithdrawMissionsBean bean = (WithdrawMissionsBean) options.await();
        assertEquals("cash_1", bean.getCashMissions().get(0).getId());
        assertEquals("cash_range", bean.getCashRangeMissions().get(0).getId());
        Result<WithdrawBean> withdraw = new Result<>();
        PriraToWithDraw.startRequestWithdraw("coin_0_3", "Name", "id", null, null, withdraw);
        assertEquals("failed 10005 insufficient balance", withdraw.await());
    }

    @Test
    public void signsTheSortedParametersWithTheAppKey() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "7");
        params.put("condition", null);
        HashMap<String, String> signed = FissionUtil.buildParametersWithSigned(context, params);
        // Expected sign: keys in alphabetical order as key=value joined by &, the null "condition"
        // left out, the app key appended with no separator, then lowercase hex MD5; timestamp is
        // read from the output because it changes per call.
        String expected = AppLinkUtil.md5LowerHex("app_id=YOUR_ROX_APP_ID&device_id=device-1&timestamp="
                + signed.get("timestamp") + "&user_id=7YOUR_ROX_APP_KEY");
        assertEquals(expected, signed.get("sign"));
        params.put("user_id", "8");
        assertNotEquals(expected, FissionUtil.buildParametersWithSigned(context, params).get("sign"));
    }

    @Test
    public void serverErrorsAndNoAnswerReachOnFailed() throws Exception {
        FissionConfigManager.getInstance().cachedUserId = "no-such-user";
        Result<UserBean> unknown = new Result<>();
        PriraToUser.getUserInfo(unknown);
        assertEquals("failed 10002 user not found", unknown.await());

        // init still has to succeed with this key; only the signed register call below is expected
        // to fail, with 10001.
        init("WRONG_KEY");
        Result<UserBean> badSign = new Result<>();
        PriraToUser.registerVisitor(0, "default", badSign);
        assertEquals("failed 10001 invalid sign", badSign.await());

        // onFailed is expected with -1 "Network err"; the finally block restarts the server even
        // if that assertion fails.
        LocalServer.stopAnswering();
        try {
            Result<Boolean> offline = new Result<>();
            PriraToUser.logout(offline);
            assertEquals("failed -1 Network err", offline.await());
        } finally {
            LocalServer.start();
        }
    }
}
