package com.prirato.strategy.base.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirato.base.CommonCallback;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.strategy.base.utils.SPUtil;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalStrategyConfig;
import com.prirato.strategy.normal.bean.NormalTransformResult;
import com.we.modoo.api.FissionConfigManager;
import com.we.modoo.network.AssetInfoCallbackWrapper;
import com.we.modoo.network.ConfigCallbackWrapper;
import com.we.modoo.network.MissionCallbackWrapper;
import com.we.modoo.network.StrategyManager;
import com.we.modoo.network.TransformCallbackWrapper;
import com.we.modoo.network.WithdrawCallbackWrapper;
import com.we.modoo.storage.SpStorage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.UUID;

import server.LocalServer;

/** The strategy calls and their wrappers against the local strategy host (until the app compiles). */
@RunWith(RobolectricTestRunner.class)
public class StrategyCoreImplTest {

    /** Keeps what a callback was given: the result, or "failed code msg". */
    static class Result<T> extends CommonCallback<T> {
        Object value;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onFailed(int code, String msg) {
            value = "failed " + code + " " + msg;
        }

        Object await() throws Exception {
            for (int i = 0; i < 200 && value == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return value;
        }
    }

    private String base;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        FissionConfigManager config = FissionConfigManager.getInstance();
        config.context = RuntimeEnvironment.getApplication();
        config.cachedUserId = UUID.randomUUID().toString();
        SpStorage.getInstance().putString(config.context, "rich_ox_config_path", "rich_ox_config_strategy_url",
                System.getProperty("modoo.server"));
        base = StrategyManager.getInstance().baseUrl + "/api/v1/strategy/default/";
    }

    /** Posts as ROXNormalManager does, with the given keys and values. */
    private Object post(String path, boolean mission, Object... keyValues) throws Exception {
        Map<String, Object> params = CommonHelper.generateBaseParams(RuntimeEnvironment.getApplication());
        params.put("strategy_id", 163);
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        Result<Object> result = new Result<>();
        JsonRequestHelper.post(base + path, HttpUtils.generatePriraToPostHeader(), new JSONObject(params).toString(),
                mission ? new MissionCallbackWrapper((CommonCallback) result) : new TransformCallbackWrapper((CommonCallback) result));
        return result.await();
    }

    private Object withdraw() throws Exception {
        Result<Boolean> result = new Result<>();
        StrategyCoreImpl.extremeWithdraw(base + "withdraw", 163, "w_small",
                CommonHelper.generateBaseParams(RuntimeEnvironment.getApplication()), new WithdrawCallbackWrapper(result));
        return result.await();
    }

    private String coins() throws Exception {
        Result<NormalAssetsInfo> result = new Result<>();
        StrategyCoreImpl.queryAssetInfo(base + "asset_info", 163, new AssetInfoCallbackWrapper(result));
        StringBuilder text = new StringBuilder();
        for (NormalAssetStock stock : ((NormalAssetsInfo) result.await()).getAssetStockList()) {
            text.append(stock.getAssetName()).append('=').append(stock.getAssetAmount()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void configGivesWithdrawTasks() throws Exception {
        Result<NormalStrategyConfig> result = new Result<>();
        StrategyCoreImpl.getStrategyConfig(StrategyManager.getInstance().configUrl, 163, new ConfigCallbackWrapper(result));
        NormalStrategyConfig config = (NormalStrategyConfig) result.await();
        assertEquals("w_small", config.getWithdrawTaskList().get(0).getId());
        assertEquals(2, config.getMissionTaskInfo().getMissionTaskList().size());
        assertEquals("1", SPUtil.getDefault().getString(RuntimeEnvironment.getApplication(), "sp_strategy_info_path", "sp_strategy_info_version"));
    }

    @Test
    public void unknownStrategyFails() throws Exception {
        Result<NormalStrategyConfig> result = new Result<>();
        StrategyCoreImpl.getStrategyConfig(StrategyManager.getInstance().configUrl, 7, new ConfigCallbackWrapper(result));
        assertEquals("failed 40001 unknown strategy", result.await());
    }

    @Test
    public void missionTransformAndWithdrawMoveTheBalance() throws Exception {
        assertTrue(String.valueOf(withdraw()).startsWith("failed 40003"));
        assertTrue(String.valueOf(post("exchange_asset", false, "exchange_id", "coin_to_cash")).startsWith("failed 40003"));
        for (int i = 0; i < 3; i++) {
            assertTrue(post("update_task", true, "asset_task_id", "level_pass") instanceof NormalMissionResult);
        }
        assertEquals("coin=300.0 cash_point=0.0", coins());
        NormalTransformResult transform = (NormalTransformResult) post("exchange_asset", false, "exchange_id", "coin_to_cash", "exchange_coin", 300);
        assertEquals(30, transform.getDestinationAsset().getPrizeTotal(), 0);
        assertEquals("coin=0.0 cash_point=30.0", coins());
        assertEquals(true, withdraw());
        assertEquals("coin=0.0 cash_point=0.0", coins());
    }

    @Test
    public void noAnswerFails() throws Exception {
        LocalServer.stopAnswering();
        try {
            assertEquals("failed -1 -1", post("update_task", true, "asset_task_id", "level_pass"));
        } finally {
            LocalServer.start();
        }
    }
}
