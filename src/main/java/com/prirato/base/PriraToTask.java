/*
 * Client for the mission endpoints: list task configs, read today's coins, submit a task, multiply
 * a reward, and query counts and recent records. Every method follows one pattern: choose the test
 * URL or the configured host path and require a non-empty URL and appKey. It then puts user_id
 * plus method-specific fields into a map, signs it with FissionUtil and appends it to a GET URL. A
 * typed listener later reports to the caller's CommonCallback. A missing config yields
 * onFailed(-1, "err fission config") at once on the calling thread.
 */
package com.prirato.base;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.bean.task.RecentDaysTaskBean;
import com.prirato.base.bean.task.TaskCoinsBean;
import com.prirato.base.bean.task.TaskConfigBean;
import com.prirato.base.bean.task.TaskCountBean;
import com.prirato.base.bean.task.TaskRewardedBean;
import com.prirato.base.http.FissionUtil;
import com.prirato.base.http.HttpUtils;
import com.prirato.base.http.JsonRequestHelper;
import com.we.modoo.api.FissionConfigManager;
import com.we.modoo.api.RecentDaysTaskListener;
import com.we.modoo.api.TaskConfigListListener;
import com.we.modoo.api.TaskCoinsListener;
import com.we.modoo.api.TaskCountListener;
import com.we.modoo.api.TaskRewardedDetailListener;
import com.we.modoo.api.TaskRewardedListener;
import com.we.modoo.helper.StringHelper;

import java.util.HashMap;
import java.util.List;

public class PriraToTask {

    /**
     * Sends only user_id. TaskConfigListListener delivers the parsed list of task configs.
     */
    public static void queryAllTasks(CommonCallback<List<TaskConfigBean>> callback) {
        Context context = PriraTo.getContext();
        // testMode is read on each call, so setTestMode affects the next request without another
        // init. Outside test mode, StringHelper.buildHostUrl builds the URL from the path.
        String url = FissionConfigManager.getInstance().testMode ?
                "http://api_test.host.example/mission/api/v1/get_info"
                : StringHelper.buildHostUrl("/mission/api/v1/get_info");
        String key = FissionConfigManager.getInstance().appKey;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", FissionConfigManager.getInstance().getUserId());
            // The user id is read from FissionConfigManager at call time, not captured earlier.
            HashMap<String, String> maps =
                    FissionUtil.buildParametersWithSigned(context, params);

            TaskConfigListListener listener = new TaskConfigListListener(callback);
            JsonRequestHelper.get(HttpUtils.generateGetUrl(url, null,
                    maps), null, listener);
        } else {
            callback.onFailed(-1, "err fission config");
        }
    }

    /**
     * Same request shape as queryAllTasks, with a different endpoint and listener. The result
     * arrives as TaskCoinsBean.
     */
    public static void startGetTodayCoins(CommonCallback<TaskCoinsBean> callback) {
        Context context = PriraTo.getContext();
        String url = FissionConfigManager.getInstance().testMode ?
                "http://api_test.host.example/mission/api/v1/get_today_coins"
                : StringHelper.buildHostUrl("/mission/api/v1/get_today_coins");
        String key = FissionConfigManager.getInstance().appKey;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", FissionConfigManager.getInstance().getUserId());
            HashMap<String, String> maps =
                    FissionUtil.buildParametersWithSigned(context, params);

            TaskCoinsListener listener = new TaskCoinsListener(callback);
            JsonRequestHelper.get(HttpUtils.generateGetUrl(url, null,
                    maps), null, listener);
        } else {
            callback.onFailed(-1, "err fission config");
        }
    }

    /**
     * count is sent as decimal text in the multiple field, with no range check; for example, 2
     * becomes "2". taskId and taskRecordID go out unchanged as mission_id and record_id.
     */
    public static void startMultiplyTask(String taskId, String taskRecordID,
                                         int count, CommonCallback<TaskRewardedBean> callback) {
        Context context = PriraTo.getContext();
        String url = FissionConfigManager.getInstance().testMode ?
                "http://api_test.host.example/mission/api/v1/multiply"
                : StringHelper.buildHostUrl("/mission/api/v1/multiply");
        String key = FissionConfigManager.getInstance().appKey;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", FissionConfigManager.getInstance().getUserId());
            params.put("mission_id", taskId);
            params.put("record_id", taskRecordID);
            params.put("multiple", "" + count);
            HashMap<String, String> maps =
                    FissionUtil.buildParametersWithSigned(context, params);

            // TaskRewardedDetailListener parses this response, not TaskRewardedListener, though
            // both feed a TaskRewardedBean callback.
            TaskRewardedDetailListener listener = new TaskRewardedDetailListener(callback);
            JsonRequestHelper.get(HttpUtils.generateGetUrl(url, null,
                    maps), null, listener);
        } else {
            callback.onFailed(-1, "err fission config");
        }
    }

    public static void startQueryRecentDayTasks(String taskId, int days, int pageSize, int pageNum,
                                                CommonCallback<RecentDaysTaskBean> callback) {
        Context context = PriraTo.getContext();
        String url = FissionConfigManager.getInstance().testMode ?
                "http://api_test.host.example/mission/api/v1/query"
                : StringHelper.buildHostUrl("/mission/api/v1/query");
        String key = FissionConfigManager.getInstance().appKey;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", FissionConfigManager.getInstance().getUserId());
            params.put("mission_id", taskId);
            // Each optional filter is sent only when positive. For example, days 7, pageSize 0 and
            // pageNum 1 send days=7 and page_index=1 with no page_size. pageNum goes out under the
            // name page_index.
            if (days > 0) {
                params.put("days", "" + days);
            }
            if (pageSize > 0) {
                params.put("page_size", "" + pageSize);
            }
            if (pageNum > 0) {
                params.put("page_index", "" + pageNum);
            }
            HashMap<String, String> maps =
                    FissionUtil.buildParametersWithSigned(context, params);

            RecentDaysTaskListener listener = new RecentDaysTaskListener(callback);
            JsonRequestHelper.get(HttpUtils.generateGetUrl(url, null,
                    maps), null, listener);
        } else {
            callback.onFailed(-1, "err fission config");
        }
    }

    /**
     * Unlike startQueryRecentDayTasks, days is always sent, including zero or negative values such
     * as "-1".
     */
    public static void startQueryTaskCountInfo(String taskId, int days,
                                                CommonCallback<TaskCountBean> callback) {
        Context context = PriraTo.getContext();
        String url = FissionConfigManager.getInstance().testMode ?
                "http://api_test.host.example/mission/api/v1/count"
                : StringHelper.buildHostUrl("/mission/api/v1/count");
        String key = FissionConfigManager.getInstance().appKey;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", FissionConfigManager.getInstance().getUserId());
            params.put("mission_id", taskId);
            params.put("days", "" + days);
            HashMap<String, String> maps =
                    FissionUtil.buildParametersWithSigned(context, params);

            TaskCountListener listener = new TaskCountListener(callback);
            JsonRequestHelper.get(HttpUtils.generateGetUrl(url, null,
                    maps), null, listener);
        } else {
            callback.onFailed(-1, "err fission config");
        }
    }

    /**
     * Same flow as the other mission calls. TaskRewardedListener parses the reward result into
     * TaskRewardedBean.
     */
    public static void startSubmitTask(String taskId, int joyCoins, int cost,
                                       CommonCallback<TaskRewardedBean> callback) {
        Context context = PriraTo.getContext();
        String url = FissionConfigManager.getInstance().testMode ?
                "http://api_test.host.example/mission/api/v1/submit"
                : StringHelper.buildHostUrl("/mission/api/v1/submit");
        String key = FissionConfigManager.getInstance().appKey;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", FissionConfigManager.getInstance().getUserId());
            params.put("mission_id", taskId);
            // Only values of zero or more are sent, so a negative argument such as
            // Integer.MIN_VALUE leaves bonus or cost out. For example, joyCoins 50 and cost -1
            // send bonus=50 only.
            if (joyCoins != Integer.MIN_VALUE && joyCoins >= 0) {
                params.put("bonus", "" + joyCoins);
            }
            if (cost != Integer.MIN_VALUE && cost >= 0) {
                params.put("cost", "" + cost);
            }
            HashMap<String, String> maps =
                    FissionUtil.buildParametersWithSigned(context, params);

            TaskRewardedListener listener = new TaskRewardedListener(callback);
            // The method returns before any response arrives. The result reaches the caller only
            // through the listener.
            JsonRequestHelper.get(HttpUtils.generateGetUrl(url, null,
                    maps), null, listener);
        } else {
            callback.onFailed(-1, "err fission config");
        }
    }


}
