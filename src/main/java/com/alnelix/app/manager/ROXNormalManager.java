/*
 * Connects one strategy instance to a strategy server and reports each outcome to
 * InteractionManager. init reuses or creates the StrategyInstance for id 163 in
 * StrategyManager.instances, stores it in the static instance field and then fetches the strategy
 * config. Every request method reads that field and stops with only an error log if init has not
 * run. Each request builds an anonymous CommonCallback and wraps it in a response wrapper. It then
 * either posts a JSON body itself or hands the URL and strategy id to StrategyCoreImpl. A
 * successful config response refills the static withdrawTasks map, which getWithdrawTask later
 * reads by order id.
 */
package com.alnelix.app.manager;

import android.text.TextUtils;
import android.util.Log;

import com.alnelix.app.entity.AssetInfoBean;
import com.alnelix.app.entity.WithdrawTaskConfigBean;
import com.google.common.base.Strings;
import com.google.common.primitives.Ints;
import com.google.gson.Gson;
import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.strategy.base.bean.StrategyAsset;
import com.prirato.strategy.base.bean.StrategyExchangeTask;
import com.prirato.strategy.base.bean.StrategyMissionTask;
import com.prirato.strategy.base.bean.StrategyWithdrawRecord;
import com.prirato.strategy.base.core.StrategyCoreImpl;
import com.prirato.strategy.base.utils.LogUtil;
import com.prirato.strategy.base.utils.SPUtil;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalStrategyConfig;
import com.prirato.strategy.normal.bean.NormalStrategyWithdrawTask;
import com.prirato.strategy.normal.bean.NormalTransformResult;
import com.we.modoo.strategy.StrategyInstance;
import com.we.modoo.network.ConfigCallbackWrapper;
import com.we.modoo.network.AssetInfoCallbackWrapper;
import com.we.modoo.network.MissionCallbackWrapper;
import com.we.modoo.network.StrategyManager;
import com.we.modoo.network.TransformCallbackWrapper;
import com.we.modoo.network.WithdrawCallbackWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ROXNormalManager {
    private static final String TAG = ROXNormalManager.class.getName();

    /**
     * Set only by init. Until then it is null, so every request method does nothing beyond logging
     * an error. getWithdrawTask does not check it.
     */
    private static StrategyInstance instance;
    /**
     * Withdraw tasks from the latest config, keyed by their position in the server list (0, 1, 2
     * and so on). The map is rebuilt in full on each successful config response and is empty
     * before the first one.
     */
    private static final Map<Integer, WithdrawTaskConfigBean> withdrawTasks = new HashMap<>();

    public static void doMission(final String missionTaskId, double amounts) {
        Log.d(TAG, "doMission start, taskId: " + missionTaskId + ", amounts: " + amounts);
        // Copied to a local so that the null check and the later strategyId read use the same
        // reference.
        StrategyInstance strategyInstance = instance;
        if (strategyInstance == null) {
            Log.e(TAG, "doMission instance is null");
            return;
        }
        // Both outcomes pass only the task id to InteractionManager. The asset list in a success
        // result is logged but not forwarded.
        CommonCallback<NormalMissionResult> invokeCallback = new CommonCallback<NormalMissionResult>() {
            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "doMission failed, the code is " + code + " the msg is : " + msg + " missionTaskId:" + missionTaskId);
                // The failure code and message stay in the log; InteractionManager only learns
                // which task failed.
                InteractionManager.doMissionFail(missionTaskId);
            }

            @Override
            public void onSuccess(NormalMissionResult missionResult) {
                Log.d(TAG, "doMission success, the result is  " + missionResult.toString() + " missionTaskId:" + missionTaskId);
                List<NormalAssetStock> assetStocks = missionResult.getAssetList();
                Log.d(TAG, "the stocks is  " + missionResult.toString());
                for (NormalAssetStock assetStock : assetStocks) {
                    Log.d(TAG,assetStock.toString());
                }
                InteractionManager.doMissionSuccess(missionTaskId);
            }
        };
        StrategyManager manager = StrategyManager.getInstance();
        int strategyId = strategyInstance.strategyId;
        String url = manager.baseUrl + "/api/v1/strategy/default/update_task";
        LogUtil.d("ROXStrategy2", "the final url is " + manager.baseUrl + "/api/v1/strategy/default/update_task");
        // Starts from the common base parameters and adds the task fields on top, so any base key
        // with the same name is overwritten here.
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put("asset_task_id", missionTaskId);
        params.put("strategy_id", strategyId);
        // -1 means no prize amount is sent
        if (amounts != -1.0) {
            params.put("prize_amount", amounts);
        }
        // The stored strategy version is sent only when it is non-empty; otherwise the key is left
        // out rather than sent blank.
        String strategyVersion = SPUtil.getDefault()
                .getString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version");
        if (!TextUtils.isEmpty(strategyVersion)) {
            params.put("strategy_version", strategyVersion);
        }
        // Copies the map into a JSONObject, and putOpt skips entries whose value is null. A
        // non-finite number, such as a NaN amount that passes the -1 check, makes putOpt throw.
        // The catch below then logs the error and neither callback runs.
        try {
            JSONObject body = new JSONObject();
            for (String key : params.keySet()) {
                body.putOpt(key, params.get(key));
            }
            // invokeCallback is reached only through MissionCallbackWrapper, which receives the
            // server response for this post.
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), body.toString(), new MissionCallbackWrapper(invokeCallback));
        } catch (Exception e) {
            LogUtil.d("StrategyBase", "Send ROX post request error");
            e.printStackTrace();
        }
    }

    /**
     * Unlike doMission and transform, this sends no amount and no strategy version.
     * StrategyCoreImpl gets the base parameters, with the strategy id and task id as separate
     * arguments, and performs the request itself.
     */
    public static void extremeWithdraw(final String withDrawTaskId) {
        Log.d(TAG, "extremeWithdraw start, taskId: " + withDrawTaskId);
        StrategyInstance strategyInstance = instance;
        if (strategyInstance == null) {
            Log.e(TAG, "extremeWithdraw instance is null");
            return;
        }
        CommonCallback<Boolean> invokeCallback = new CommonCallback<Boolean>() {
            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "extremeWithDraw failed, the code is " + code + " the msg is : " + msg + " withDrawTaskId:" + withDrawTaskId);
                InteractionManager.extremeWithdrawFail(withDrawTaskId);
            }

            @Override
            public void onSuccess(Boolean result) {
                // Any success callback is reported as success whatever its Boolean value, so a
                // false result still reaches extremeWithdrawSuccess.
                Log.d(TAG, "extremeWithDraw success, the result is  " + result + " withDrawTaskId:" + withDrawTaskId);
                InteractionManager.extremeWithdrawSuccess(withDrawTaskId);
            }
        };
        StrategyManager manager = StrategyManager.getInstance();
        int strategyId = strategyInstance.strategyId;
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        LogUtil.d("ROXStrategy2", "the final url is " + manager.baseUrl + "/api/v1/strategy/default/withdraw");
        StrategyCoreImpl.extremeWithdraw(manager.baseUrl + "/api/v1/strategy/default/withdraw", strategyId,
                withDrawTaskId, params, new WithdrawCallbackWrapper(invokeCallback));
    }

    /**
     * Reads from manager.configUrl rather than baseUrl. Because init ends with this call, a
     * failure is reported to InteractionManager as an init failure.
     */
    public static void getStrategyConfig() {
        Log.d(TAG, "getStrategyConfig start.");

        StrategyInstance strategyInstance = instance;
        if (strategyInstance == null) {
            Log.e(TAG, "getStrategyConfig instance is null");
            return;
        }

        CommonCallback<NormalStrategyConfig> invokeCallback = new CommonCallback<NormalStrategyConfig>() {
            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "getStrategyConfig failed, the code is " +
                        code + " the msg is : " + msg);
                InteractionManager.initROXNormalFail("getStrategyConfig failed, the code is " +
                code + " the msg is : " + msg);
            }

            @Override
            public void onSuccess(NormalStrategyConfig strategyConfig) {
                Log.d(TAG, "getStrategyConfig success, the common info is " + strategyConfig.toString());
                // The mission, asset and exchange lists are only logged; the withdraw list is the
                // only one kept.
                List<StrategyMissionTask> missionTasks = strategyConfig.getMissionTaskInfo().getMissionTaskList();
                Log.d(TAG, "the mission task is: ");
                for (StrategyMissionTask missionTask : missionTasks) {
                    Log.d(TAG,missionTask.toString());
                }
                List<StrategyAsset> assetInfos = strategyConfig.getMissionTaskInfo().getStrategyAssetList();
                Log.d(TAG, "the strategy asset task is: ");
                for (StrategyAsset assetTask : assetInfos) {
                    Log.d(TAG, assetTask.toString());
                }

                List<StrategyExchangeTask> exChangeTasks = strategyConfig.getMissionTaskInfo().getStrategyExchangeTaskList();
                Log.d(TAG, "the exchange task is: ");
                for (StrategyExchangeTask exchangeTask : exChangeTasks) {
                    Log.d(TAG, exchangeTask.toString());
                }
                Log.d(TAG, "the withdraw task is: ");
                List<NormalStrategyWithdrawTask> withdrawTaskList = strategyConfig.getWithdrawTaskList();
                // Cleared first so tasks missing from a newer config do not linger. A failed
                // response never reaches this point, so the previous map stays as it was.
                withdrawTasks.clear();
                for (int i =0;i< withdrawTaskList.size();i++) {
                    NormalStrategyWithdrawTask task = withdrawTaskList.get(i);
                    WithdrawTaskConfigBean configBean = new WithdrawTaskConfigBean();
                    // The order id is the list index, not the server task id: the first task gets
                    // 0 and the third gets 2.
                    configBean.setOrderId(i);
                    configBean.setTaskId(task.getId());
                    configBean.setRewardAmount(task.getRewardAmount());
                    configBean.setCostAssetsAmount(task.getCostAssets());
                    configBean.setFrequency(task.getFrequency());
                    configBean.setFrequencyType(task.getFrequencyType());
                    withdrawTasks.put(configBean.getOrderId(), configBean);
                    Log.d(TAG,task.toString());
                }

                // Gson writes the Integer keys as strings such as "0" and "1", which is the text
                // form getWithdrawTask parses back.
                Gson gson = new Gson();
                String configStr = gson.toJson(withdrawTasks);
                Log.d(TAG, "get withdraw config success: " + configStr);
                InteractionManager.onGetStrategySuccess(configStr);
            }
        };

        StrategyManager manager = StrategyManager.getInstance();
        int strategyId = strategyInstance.strategyId;
        StrategyCoreImpl.getStrategyConfig(manager.configUrl, strategyId, new ConfigCallbackWrapper(invokeCallback));

    }

    /**
     * For example, "1" returns the second task from the last config. Text that is not an integer,
     * or a number outside the list, yields null, as does any call before a config has arrived.
     */
    public static WithdrawTaskConfigBean getWithdrawTask(String key) {
        // the map is keyed by order id, so the key text is read as that number
        return withdrawTasks.get(Ints.tryParse(key));
    }

    public static void init() {
        Log.d(TAG, "init start.");
        StrategyManager manager = StrategyManager.getInstance();
        StrategyInstance strategyInstance;
        // Reuse the cached instance for strategy id 163, creating it once if missing
        if (manager.instances.containsKey(163)) {
            strategyInstance = manager.instances.get(163);
        } else {
            // The check outside the lock is a fast path. The second check inside the lock stops
            // two concurrent callers from both creating an instance, but only against code that
            // also locks on StrategyManager.class.
            synchronized (StrategyManager.class) {
                if (!manager.instances.containsKey(163)) {
                    manager.instances.put(163, new StrategyInstance(163));
                }
                strategyInstance = manager.instances.get(163);
            }
        }
        // The field must be set before getStrategyConfig runs, because that call reads it and
        // would otherwise only log and return.
        instance = strategyInstance;
        getStrategyConfig();
    }

    public static void queryAssetInfo(String userId) {
        Log.d(TAG, "queryAssetInfo with userId: " + userId);
        // Checked before the user id is touched, so nothing is stored if init has not run.
        if (instance == null) {
            Log.e(TAG, "queryAssetInfo instance is null");
            return;
        }

        // The passed userId is used only when PriraTo has no user id yet. An existing id is kept
        // and the argument is ignored.
        if(Strings.isNullOrEmpty(PriraTo.getUserId())) {
            // Only null is rejected here; an empty string passes through to setUserId.
            if(userId == null) {
                Log.e(TAG, "queryAssetInfo fail, userId is null");
                return;
            }
            PriraTo.setUserId(userId);
            Log.e(TAG, "queryAssetInfo set PriraTo userId success");
        }
        StrategyInstance strategyInstance = instance;
        CommonCallback<NormalAssetsInfo> invokeCallback = new CommonCallback<NormalAssetsInfo>() {
            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "queryAssetInfo failed, the code is " + code + " the msg is : " + msg);
                InteractionManager.queryAssetInfoFail("queryAssetInfo failed, the code is " + code + " the msg is : " + msg);
            }

            @Override
            public void onSuccess(NormalAssetsInfo assetsInfo) {
                // A null result is dropped silently: neither syncAssetInfo nor the fail callback
                // runs.
                if(assetsInfo != null) {
                    Gson gson = new Gson();
                    Log.d(TAG, "queryAssetInfo success, the result is  " + gson.toJson(assetsInfo));
                    // Only the name and amount of each non-null stock are forwarded, as a JSON
                    // array. Withdraw records are logged but not passed on.
                    List<AssetInfoBean> assetInfoList = new ArrayList<>();
                    Log.d(TAG,"the asset list :");
                    for (NormalAssetStock asset : assetsInfo.getAssetStockList()) {
                        if (asset == null) {
                            continue;
                        }
                        Log.d(TAG, asset.toString());
                        AssetInfoBean assetInfoBean = new AssetInfoBean();
                        assetInfoBean.setAssetName(asset.getAssetName());
                        assetInfoBean.setAssetAmount(asset.getAssetAmount());
                        assetInfoList.add(assetInfoBean);
                    }
                    Log.d(TAG,"the withdraw list :");
                    for (StrategyWithdrawRecord withdrawRecord : assetsInfo.getWithdrawRecords()) {

                        Log.d(TAG,withdrawRecord.toString());
                    }
                    InteractionManager.syncAssetInfo(gson.toJson(assetInfoList));
                }
            }
        };
        StrategyManager manager = StrategyManager.getInstance();
        int strategyId = strategyInstance.strategyId;
        String url = manager.baseUrl + "/api/v1/strategy/default/asset_info";
        LogUtil.d("ROXStrategy2", "the final url is " + url);
        StrategyCoreImpl.queryAssetInfo(url, strategyId, new AssetInfoCallbackWrapper(invokeCallback));
    }

    /**
     * The amount is sent as exchange_coin only when positive: 2.5 adds exchange_coin 2.5, while 0
     * or -1 leave the key out.
     */
    public static void transform(final String transformTaskId, double amount) {
        Log.d(TAG, "transform start, taskId:" + transformTaskId + ", amounts: " + amount);
        StrategyInstance strategyInstance = instance;
        if (strategyInstance == null) {
            Log.e(TAG, "transform instance is null");
            return;
        }
        CommonCallback<NormalTransformResult> invokeCallback = new CommonCallback<NormalTransformResult>() {
            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "transform failed, the code is " + code + " the msg is : " + msg + " transformTaskId:" + transformTaskId);
                InteractionManager.transformFail(transformTaskId);
            }

            @Override
            public void onSuccess(NormalTransformResult result) {
                Log.d(TAG, "transform success. transformTaskId:" + transformTaskId);
                // As in queryAssetInfo, a null result leads to no InteractionManager call at all.
                if (result != null) {
                    NormalTransformResult.TransformAssetInfo originInfo = result.getOriginAsset();
                    Log.d(TAG, "the original is  " + originInfo.toString());
                    NormalTransformResult.TransformAssetInfo destinationInfo = result.getDestinationAsset();
                    Log.d(TAG, "the destination is  " + destinationInfo.toString());
                    Log.d(TAG,"the asset list :");
                    for (NormalAssetStock asset: result.getAssetList()) {
                        Log.d(TAG, asset.toString());
                    }
                    InteractionManager.transformSuccess(transformTaskId);
                }
            }
        };
        StrategyManager manager = StrategyManager.getInstance();
        int strategyId = strategyInstance.strategyId;
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put("strategy_id", strategyId);
        params.put("exchange_id", transformTaskId);
        if (amount > 0.0) {
            params.put("exchange_coin", amount);
        }
        String strategyVersion = SPUtil.getDefault()
                .getString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version");
        if (!TextUtils.isEmpty(strategyVersion)) {
            params.put("strategy_version", strategyVersion);
        }
        String url = manager.baseUrl + "/api/v1/strategy/default/exchange_asset";
        LogUtil.d("ROXStrategy2", "the final url is " + url);
        // Same body building and error path as doMission: if anything throws, it is logged and no
        // callback fires.
        try {
            JSONObject body = new JSONObject();
            for (String key : params.keySet()) {
                body.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), body.toString(), new TransformCallbackWrapper(invokeCallback));
        } catch (Exception e) {
            LogUtil.d("StrategyBase", "Send ROX post request error");
            e.printStackTrace();
        }
    }
}
