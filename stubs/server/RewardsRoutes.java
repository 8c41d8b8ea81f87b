/*
 * Stand-in for the rewards account host (PriraTo): answers the ROX config with URLs back to this
 * server, and the account, user data, mission and withdraw paths. Every account request must carry
 * "sign", the md5 of its other parameters sorted and joined as k=v&k=v followed by the app key
 * (keys in stubs/server/rewards.json, with the missions and withdraw options). Users, their data,
 * mission records and withdrawals are kept in memory: register creates a user with the initial
 * coins, submissions add to the user, withdrawals check and deduct the balance, cancel ends the user.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class RewardsRoutes {
    static final int BAD_SIGN = 10001;
    static final int NO_USER = 10002;
    static final int NO_MISSION = 10003;
    static final int LIMIT = 10004;
    static final int BALANCE = 10005;
    static final int NOT_BOUND = 10006;

    private static JSONObject sData;
    private static int sNextId = 10000;
    private static final Map<String, JSONObject> users = new LinkedHashMap<>();
    private static final Map<String, Map<String, String>> userData = new HashMap<>();
    private static final Map<String, List<JSONObject>> taskRecords = new HashMap<>();
    private static final Map<String, JSONArray> withdrawRecords = new HashMap<>();

    interface Action {
        LocalServer.Response run(Map<String, String> p, JSONObject user) throws Exception;
    }

    static void register(LocalServer s) {
        s.route("/api/v1/rox/config", r -> {
            String base = "http://" + r.headers.get("Host").get(0);
            if (!data().getJSONObject("apps").has(r.params.getOrDefault("app_id", ""))) {
                return reply(BAD_SIGN, "unknown app", null);
            }
            return LocalServer.Response.of(200, new JSONObject().put("code", 0).put("event_url", base)
                    .put("api_url", base).put("activity_url", base).put("strategy_url", base).toString());
        });
        String login = "/app_login/api/v1/";
        account(s, login + "register", false, (p, u) -> reply(0, "ok", newUser(p, "Visitor ")));
        account(s, login + "register_by_wechat", false, (p, u) -> {
            String openId = openId(p.get("bind_code"));
            for (JSONObject known : users.values()) {
                if (openId.equals(known.optString("wechat_openid"))) {
                    return reply(0, "ok", known.put("is_new", false));
                }
            }
            return reply(0, "ok", bindWechat(newUser(p, "WeChat "), p));
        });
        account(s, login + "bind", true, (p, u) -> reply(0, "ok", bindWechat(u, p)));
        account(s, login + "user_info", true, (p, u) -> reply(0, "ok", u.put("is_new", false)));
        account(s, login + "get_user_basic_info", true, (p, u) -> {
            JSONArray items = new JSONArray();
            for (String id : p.get("target_user_ids").split(",")) {
                JSONObject t = users.get(id);
                if (t != null) {
                    items.put(new JSONObject().put("user_id", id).put("name", t.get("name")).put("avatar", t.get("avatar")));
                }
            }
            return reply(0, "ok", new JSONObject().put("items", items));
        });
        account(s, login + "user_ranking", false, (p, u) -> {
            List<JSONObject> list = new ArrayList<>(users.values());
            list.sort((a, b) -> b.optInt("coin") - a.optInt("coin"));
            return reply(0, "ok", new JSONArray(list.subList(0, Math.min(list.size(), Integer.parseInt(p.get("count"))))));
        });
        account(s, login + "get_access_token", true, (p, u) -> reply(0, "ok", new JSONObject().put("user_id", u.get("id"))
                .put("token", UUID.randomUUID().toString()).put("refresh_time", Instant.now().getEpochSecond() + 7200)));
        account(s, login + "cancel", true, (p, u) -> {
            String id = u.getString("id");
            users.remove(id);
            userData.remove(id);
            taskRecords.remove(id);
            withdrawRecords.remove(id);
            return reply(0, "ok", null);
        });
        account(s, login + "report", true, (p, u) -> reply(0, "ok", null));
        account(s, login + "get_user_data", true, (p, u) -> reply(0, "ok", new JSONObject()
                .putOpt("value", userData.getOrDefault(u.getString("id"), new HashMap<>()).get(p.get("key")))));
        account(s, login + "save_user_data", true, (p, u) -> {
            userData.computeIfAbsent(u.getString("id"), k -> new HashMap<>()).put(p.get("key"), p.get("value"));
            return reply(0, "ok", null);
        });

        String mission = "/mission/api/v1/";
        account(s, mission + "get_info", false, (p, u) -> reply(0, "ok", data().getJSONArray("missions")));
        account(s, mission + "get_today_coins", true, (p, u) -> {
            int coins = 0;
            List<JSONObject> today = records(u, null, 1);
            for (JSONObject r : today) {
                coins += "coin".equals(r.getString("bonus_type")) ? (int) (r.getDouble("bonus") * r.getInt("multiply")) : 0;
            }
            return reply(0, "ok", new JSONObject().put("user_id", u.get("id")).put("day", LocalDate.now().toString())
                    .put("coin", coins).put("count", today.size()).put("version", "1"));
        });
        account(s, mission + "submit", true, RewardsRoutes::submit);
        account(s, mission + "multiply", true, RewardsRoutes::multiply);
        account(s, mission + "count", true, (p, u) -> {
            int days = Integer.parseInt(p.get("days"));
            return reply(0, "ok", new JSONObject().put("mission_id", p.get("mission_id"))
                    .put("count", records(u, p.get("mission_id"), days).size())
                    .put("begin", LocalDate.now().minusDays(days - 1).toString()).put("end", LocalDate.now().toString()));
        });
        account(s, mission + "query", true, (p, u) -> {
            int days = Integer.parseInt(p.getOrDefault("days", "1"));
            int size = Integer.parseInt(p.getOrDefault("page_size", "20"));
            int index = Integer.parseInt(p.getOrDefault("page_index", "1"));
            List<JSONObject> list = records(u, p.get("mission_id"), days);
            int from = Math.min(list.size(), (index - 1) * size);
            return reply(0, "ok", new JSONObject().put("total", list.size()).put("page_index", index).put("page_size", size)
                    .put("begin", LocalDate.now().minusDays(days - 1).toString()).put("end", LocalDate.now().toString())
                    .put("records", new JSONArray(list.subList(from, Math.min(list.size(), from + size)))));
        });

        String withdraw = "/withdraw/api/v1/";
        account(s, withdraw + "get_info", true, (p, u) -> {
            JSONObject w = data().getJSONObject("withdraw");
            return reply(0, "ok", new JSONObject(w.toString()).put("today_exchange_rate", data().getInt("exchange_rate"))
                    .put("records", withdrawRecords.getOrDefault(u.getString("id"), new JSONArray())));
        });
        account(s, withdraw + "request_wxpay_withdraw", true, (p, u) -> u.optString("wechat_openid").isEmpty()
                ? reply(NOT_BOUND, "wechat not bound", null) : withdraw(p, u, "wechat"));
        account(s, withdraw + "request_withdraw", true, (p, u) -> withdraw(p, u, p.getOrDefault("withdraw_channel", "alipay")));
    }

    /** Checks the signature (and the user, when the path needs one) before the action runs. */
    private static void account(LocalServer s, String path, boolean needsUser, Action action) {
        s.route(path, r -> {
            synchronized (RewardsRoutes.class) {
                String key = data().getJSONObject("apps").optString(r.params.getOrDefault("app_id", ""), null);
                if (key == null || !sign(r.params, key).equals(r.params.get("sign"))) {
                    return reply(BAD_SIGN, "invalid sign", null);
                }
                JSONObject user = users.get(r.params.get("user_id"));
                if (needsUser && user == null) {
                    return reply(NO_USER, "user not found", null);
                }
                return action.run(r.params, user);
            }
        });
    }

    static String sign(Map<String, String> params, String key) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return md5(sb.append(key).toString());
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private static JSONObject data() throws Exception {
        if (sData == null) {
            sData = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/rewards.json")), StandardCharsets.UTF_8));
        }
        return sData;
    }

    private static LocalServer.Response reply(int code, String msg, Object data) throws Exception {
        return LocalServer.Response.of(200, new JSONObject().put("code", code).put("msg", msg).putOpt("data", data).toString());
    }

    private static JSONObject newUser(Map<String, String> p, String namePrefix) throws Exception {
        String id = String.valueOf(++sNextId);
        JSONObject u = new JSONObject().put("id", id).put("name", namePrefix + id).put("avatar", "").put("gender", 0)
                .put("phone", "").put("device_id", p.get("device_id")).put("coin", Integer.parseInt(p.getOrDefault("initial_coin", "0")))
                .put("cash", 0.0).put("is_enabled", true).put("has_withdrawn", false)
                .put("installed_at", p.get("installed_ts")).put("is_new", true);
        users.put(id, u);
        return u;
    }

    /** The openid of the WeChat account that an authorization code carries (before its "."). */
    private static String openId(String code) throws Exception {
        return "o" + md5("wechat:" + code.split("\\.")[0]).substring(0, 27);
    }

    private static JSONObject bindWechat(JSONObject u, Map<String, String> p) throws Exception {
        String openId = openId(p.get("bind_code"));
        return u.put("wechat_openid", openId).put("wechat_appid", p.get("app_id")).put("wechat_bound_at", Instant.now().toString())
                .put("wechat", new JSONObject().put("appid", p.get("app_id")).put("openid", openId)
                        .put("nickname", u.getString("name")).put("headimgurl", u.getString("avatar")).put("sex", 0));
    }

    /** The user's mission records of the last days (today counts as one), of one mission or all. */
    private static List<JSONObject> records(JSONObject u, String missionId, int days) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        String begin = LocalDate.now().minusDays(days - 1).toString();
        for (JSONObject r : taskRecords.getOrDefault(u.getString("id"), new ArrayList<>())) {
            if ((missionId == null || missionId.equals(r.getString("mission_id"))) && r.getString("time").compareTo(begin) >= 0) {
                list.add(r);
            }
        }
        return list;
    }

    private static JSONObject find(JSONArray list, String id) throws Exception {
        return StrategyRoutes.find(list, "id", id);
    }

    private static LocalServer.Response submit(Map<String, String> p, JSONObject u) throws Exception {
        JSONObject m = find(data().getJSONArray("missions"), p.get("mission_id"));
        if (m == null) {
            return reply(NO_MISSION, "unknown mission", null);
        }
        int done = records(u, m.getString("id"), 1).size();
        if (done >= m.getInt("limit")) {
            return reply(LIMIT, "mission limit reached", null);
        }
        double bonus = m.getBoolean("support_client_control") && p.containsKey("bonus")
                ? Math.min(Double.parseDouble(p.get("bonus")), m.getDouble("bonus_max")) : m.getDouble("bonus");
        int cost = p.containsKey("cost") ? Integer.parseInt(p.get("cost")) : m.getInt("cost");
        if (u.getInt("coin") < cost) {
            return reply(BALANCE, "insufficient balance", null);
        }
        u.put("coin", u.getInt("coin") - cost);
        JSONObject record = new JSONObject().put("id", UUID.randomUUID().toString()).put("user_id", u.get("id"))
                .put("mission_id", m.get("id")).put("bonus_type", m.get("bonus_type")).put("bonus", bonus).put("multiply", 1)
                .put("cost", cost).put("executed_at", Instant.now().toString()).put("time", LocalDate.now().toString());
        taskRecords.computeIfAbsent(u.getString("id"), k -> new ArrayList<>()).add(record);
        return reward(u, record, bonus, -cost, m.getInt("limit") - done - 1);
    }

    private static LocalServer.Response multiply(Map<String, String> p, JSONObject u) throws Exception {
        JSONObject m = find(data().getJSONArray("missions"), p.get("mission_id"));
        JSONObject record = null;
        for (JSONObject r : taskRecords.getOrDefault(u.getString("id"), new ArrayList<>())) {
            record = r.getString("id").equals(p.get("record_id")) ? r : record;
        }
        int multiple = Integer.parseInt(p.get("multiple"));
        if (m == null || record == null) {
            return reply(NO_MISSION, "unknown mission or record", null);
        }
        if (!m.getBoolean("support_multiply") || record.getInt("multiply") != 1 || multiple < 2 || multiple > m.getInt("max_multiply")) {
            return reply(LIMIT, "multiply not allowed", null);
        }
        record.put("multiply", multiple);
        return reward(u, record, record.getDouble("bonus") * (multiple - 1), 0,
                m.getInt("limit") - records(u, m.getString("id"), 1).size());
    }

    /** Adds the bonus to the user's coins or cash and answers the change. */
    private static LocalServer.Response reward(JSONObject u, JSONObject record, double bonus, int coinCost, int rest) throws Exception {
        boolean coin = "coin".equals(record.getString("bonus_type"));
        int coinDelta = coinCost + (coin ? (int) bonus : 0);
        double cashDelta = coin ? 0 : bonus;
        u.put("coin", u.getInt("coin") + (coin ? (int) bonus : 0)).put("cash", round(u.getDouble("cash") + cashDelta));
        return reply(0, "ok", new JSONObject().put("coin_delta", coinDelta).put("cash_delta", cashDelta)
                .put("current_coin", u.get("coin")).put("current_cash", u.get("cash")).put("rest_count", rest)
                .put("bonus", bonus).put("record", record));
    }

    private static LocalServer.Response withdraw(Map<String, String> p, JSONObject u, String channel) throws Exception {
        JSONObject w = data().getJSONObject("withdraw");
        JSONObject m = null;
        for (String list : new String[]{"missions", "cash_missions", "cash_range_missions"}) {
            m = m == null ? find(w.getJSONArray(list), p.get("mission_id")) : m;
        }
        if (m == null) {
            return reply(NO_MISSION, "unknown mission", null);
        }
        JSONArray done = withdrawRecords.computeIfAbsent(u.getString("id"), k -> new JSONArray());
        int times = 0;
        for (int i = 0; i < done.length(); i++) {
            times += m.getString("id").equals(done.getJSONObject(i).getString("mission_id")) ? 1 : 0;
        }
        if (times >= m.getInt("limit")) {
            return reply(LIMIT, "withdraw limit reached", null);
        }
        double cash = u.getDouble("cash");
        // a range mission withdraws the whole cash balance within its bounds
        double amount = m.getDouble("amount") > 0 ? m.getDouble("amount") : Math.min(cash, m.optDouble("max_cash", cash));
        boolean byCoin = "coin".equals(m.getString("cost_type"));
        int coins = byCoin ? (int) Math.round(amount * data().getInt("exchange_rate")) : 0;
        if (byCoin ? u.getInt("coin") < coins : cash < amount || amount < m.optDouble("min_cash", 0) || amount <= 0) {
            return reply(BALANCE, "insufficient balance", null);
        }
        double cashCost = byCoin ? 0 : amount;
        u.put("coin", u.getInt("coin") - coins).put("cash", round(cash - cashCost)).put("has_withdrawn", true);
        done.put(new JSONObject().put("id", UUID.randomUUID().toString()).put("user_id", u.get("id")).put("mission_id", m.get("id"))
                .put("amount", amount).put("coin", coins).put("pay_remark", p.get("pay_remark"))
                .put("requested_day", LocalDate.now().toString()).put("withdraw_channel", channel).put("status", 0).put("is_refunded", false));
        return reply(0, "ok", new JSONObject().put("coin_delta", -coins).put("cash_delta", -cashCost)
                .put("current_cash", u.get("cash")).put("current_coin", u.get("coin")));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
