/*
 * Stand-in for the rewards strategy host: answers the strategy config from stubs/server/
 * strategy_<id>.json and keeps each user's asset balances and withdraw records in memory.
 * Missions add their prize, exchanges move the cost asset into the reward asset, and a withdraw
 * deducts its cost and records it; a balance too small for either gives code 40003.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class StrategyRoutes {
    private static final String PATH = "/api/v1/strategy/default/";
    private static final int UNKNOWN = 40001;
    private static final int NO_USER = 40002;
    private static final int TOO_SMALL = 40003;

    /** user id -> asset name -> amount */
    private static final Map<String, Map<String, Double>> balances = new HashMap<>();
    private static final Map<String, JSONArray> records = new HashMap<>();

    static void register(LocalServer s) {
        s.route(PATH + "config", r -> {
            JSONObject strategy = strategy(input(r));
            return strategy == null ? reply(UNKNOWN, "unknown strategy", null)
                    : reply(0, "", new JSONObject().put("strategy", strategy));
        });
        s.route(PATH + "asset_info", r -> handle(r, StrategyRoutes::assetInfo));
        s.route(PATH + "update_task", r -> handle(r, StrategyRoutes::mission));
        s.route(PATH + "exchange_asset", r -> handle(r, StrategyRoutes::exchange));
        s.route(PATH + "withdraw", r -> handle(r, StrategyRoutes::withdraw));
    }

    interface Action {
        LocalServer.Response run(JSONObject in, JSONObject strategy, Map<String, Double> assets) throws Exception;
    }

    /** Finds the strategy and the user's balances, then runs the action on them. */
    private static synchronized LocalServer.Response handle(LocalServer.Request r, Action action) throws Exception {
        JSONObject in = input(r);
        JSONObject strategy = strategy(in);
        if (strategy == null) {
            return reply(UNKNOWN, "unknown strategy", null);
        }
        String user = in.optString("user_id");
        if (user.isEmpty()) {
            return reply(NO_USER, "no user", null);
        }
        Map<String, Double> assets = balances.computeIfAbsent(user, u -> new LinkedHashMap<>());
        JSONArray list = strategy.getJSONObject("default_asset_infos").getJSONArray("assets");
        for (int i = 0; i < list.length(); i++) {
            assets.putIfAbsent(list.getJSONObject(i).getString("asset_name"), 0d);
        }
        return action.run(in, strategy, assets);
    }

    private static LocalServer.Response assetInfo(JSONObject in, JSONObject strategy, Map<String, Double> assets) throws Exception {
        String user = in.getString("user_id");
        JSONObject data = new JSONObject().put("uid", user).put("strategy_id", strategy.get("id"))
                .put("ab_group", strategy.opt("ab_group")).put("ab_id", strategy.opt("ab_id"))
                .put("asset_info", stocks(assets))
                .put("withdraw_records", records.getOrDefault(user, new JSONArray()));
        return reply(0, "", data);
    }

    private static LocalServer.Response mission(JSONObject in, JSONObject strategy, Map<String, Double> assets) throws Exception {
        JSONObject task = find(strategy.getJSONObject("default_asset_infos").getJSONArray("asset_tasks"),
                "id", in.optString("asset_task_id"));
        if (task == null) {
            return reply(UNKNOWN, "unknown task", null);
        }
        double prize = task.getDouble("prize_amount");
        // a max-value prize pays what the game asks for, up to the task's amount
        if (task.optInt("prize_type") == 2) {
            prize = Math.min(in.optDouble("prize_amount", prize), prize);
        }
        String name = task.getString("asset_name");
        assets.put(name, assets.get(name) + prize);
        return reply(0, "", change(name, prize, assets).put("asset_info", stocks(assets)));
    }

    private static LocalServer.Response exchange(JSONObject in, JSONObject strategy, Map<String, Double> assets) throws Exception {
        JSONObject task = find(strategy.getJSONObject("default_asset_infos").getJSONArray("exchange_tasks"),
                "exchange_id", in.optString("exchange_id"));
        if (task == null) {
            return reply(UNKNOWN, "unknown exchange", null);
        }
        double cost = in.optDouble("exchange_coin", task.getDouble("from_prize_amount"));
        double reward = cost * task.getDouble("to_prize_amount") / task.getDouble("from_prize_amount");
        String from = task.getString("from_asset_name");
        String to = task.getString("to_asset_name");
        if (assets.get(from) < cost) {
            return reply(TOO_SMALL, from + " balance too small", null);
        }
        assets.put(from, assets.get(from) - cost);
        assets.put(to, assets.get(to) + reward);
        JSONObject changed = new JSONObject().put("from_asset", change(from, -cost, assets))
                .put("to_asset", change(to, reward, assets));
        return reply(0, "", new JSONObject().put("changed_asset", changed).put("asset_info", stocks(assets)));
    }

    private static LocalServer.Response withdraw(JSONObject in, JSONObject strategy, Map<String, Double> assets) throws Exception {
        String id = in.optString("withdraw_task_id");
        JSONObject task = find(strategy.getJSONObject("default_withdraw_conf").getJSONArray("tasks"), "id", id);
        if (task == null) {
            return reply(UNKNOWN, "unknown withdraw task", null);
        }
        String name = task.getString("asset_name");
        double cost = task.getDouble("asset_cost_amount");
        if (assets.get(name) < cost) {
            return reply(TOO_SMALL, name + " balance too small", null);
        }
        assets.put(name, assets.get(name) - cost);
        String user = in.getString("user_id");
        JSONArray list = records.computeIfAbsent(user, u -> new JSONArray());
        JSONObject record = new JSONObject().put("id", String.valueOf(list.length() + 1)).put("withdraw_task_id", id)
                .put("user_id", user).put("pay_remark", strategy.optString("pay_remark"))
                .put("amount", task.getDouble("cash_amount")).put("requested_day", LocalDate.now().toString())
                .put("withdraw_channel", "wechat").put("status", 1);
        list.put(record);
        return reply(0, "", record);
    }

    /** The request's fields: the JSON body of a POST, or the query of a GET. */
    private static JSONObject input(LocalServer.Request r) throws Exception {
        return r.body != null && r.body.startsWith("{") ? new JSONObject(r.body) : new JSONObject(r.params);
    }

    private static JSONObject strategy(JSONObject in) throws Exception {
        java.nio.file.Path file = Paths.get("stubs/server/strategy_" + in.optString("strategy_id") + ".json");
        if (!Files.exists(file)) {
            return null;
        }
        return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getJSONObject("strategy");
    }

    static JSONObject find(JSONArray list, String key, String value) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optString(key).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject change(String name, double delta, Map<String, Double> assets) throws Exception {
        return new JSONObject().put("delta_asset_name", name).put("delta_prize_amount", delta)
                .put("total_prize_amount", assets.get(name));
    }

    private static JSONArray stocks(Map<String, Double> assets) throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Double> e : assets.entrySet()) {
            list.put(new JSONObject().put("asset_name", e.getKey()).put("prize_amount", e.getValue()));
        }
        return list;
    }

    private static LocalServer.Response reply(int code, String message, JSONObject data) throws Exception {
        JSONObject body = new JSONObject().put("code", code).put("message", message);
        if (data != null) {
            body.put("data", data);
        }
        LocalServer.Response response = LocalServer.Response.of(200, body.toString());
        response.headers.put("Content-Type", "application/json");
        return response;
    }
}
