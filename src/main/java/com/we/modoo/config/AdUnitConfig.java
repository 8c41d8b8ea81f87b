/*
 * Holds one ad unit's settings and its ordered line items, built either empty through create or
 * from a server JSON object through parse. parse first reads the "ad_property" block into the
 * unit's fields, then turns each slot of the "mediations" array into a LineItemConfig. Each line
 * item gets a copy of the unit's timeouts and banner refresh time, plus a link back to the unit,
 * so the unit fields must be filled before the array is read. The IAdUnit getters expose these
 * values to the ad core, filterLineItems and findLineItem select from the list, and
 * generateRequestId has to run before requestId holds a value.
 */
package com.we.modoo.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.ad.AutoLoadConfig;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.BannerAdSize;
import com.tornerel.ads.core.api.model.IAdUnit;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.LoadMode;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;
import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.core.api.stream.ClientPosition;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.we.modoo.impression.ImpCapConfig;
import com.we.modoo.impression.ImpPaceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdUnitConfig implements IAdUnit {

    /**
     * Empty-string defaults keep equals and shortId working on non-null ids when parse finds no
     * "ad_property" block.
     */
    public String name = "";
    public String adUnitId = "";
    public String abtestAdUnitId = "";
    public String abtestId = "";
    /**
     * Stays Unknown until create or parse sets it; parse maps the integer "ad_type" through
     * AdType.from.
     */
    public AdType adType = AdType.Unknown;
    /**
     * Milliseconds: parse multiplies the server's "ad_refresh_time" seconds by 1000, giving 0 when
     * the key is absent.
     */
    public int bannerRefreshTime;
    public LoadMode loadMode = new LoadMode();
    public boolean enabled = true;
    public ClientPosition clientPositions;
    public Segment segment;

    public String requestId; // 此次请求创建的id。需要使用generateRequestId()先初始化
    /**
     * Kept in the server's array order; equals compares it position by position and
     * getBannerAdSize reads only the first entry.
     */
    public List<LineItemConfig> lineItems = new ArrayList<>();
    /**
     * requestTimeout and cacheTimeout are milliseconds scaled from seconds, while
     * headerBiddingTimeout keeps the server value unscaled.
     */
    public int requestTimeout;
    public int cacheTimeout;
    public int headerBiddingTimeout;
    public RewardedVideoAd.RewardItem rewardItem;
    /**
     * True only when "ad_reward_apply_all_networks" is exactly 1.
     */
    public boolean rewardApplyAllNetworks;
    public String callbackUrl;

    public int reservedCount;

    /**
     * Builds a unit with no line items and an empty segment; ConfigRequest uses it as a
     * placeholder before a local file is parsed.
     */
    public static AdUnitConfig create(String adUnitId, AdType adType) {
        AdUnitConfig adUnitConfig = new AdUnitConfig();
        adUnitConfig.adUnitId = adUnitId;
        adUnitConfig.adType = adType;
        adUnitConfig.loadMode = new LoadMode();
        adUnitConfig.segment = Segment.Builder().build();
        return adUnitConfig;
    }

    /**
     * Missing keys fall back to the defaults given to each opt call, so parse never fails on
     * absent fields, only on values the numeric conversions below cannot read.
     */
    public static AdUnitConfig parse(JSONObject jsonObject) {
        AdUnitConfig adUnit = new AdUnitConfig();
        JSONObject adPropertyJson = jsonObject.optJSONObject("ad_property");

        // Without this block the unit keeps its field defaults, and the line items below still get
        // built with timeouts of 0 copied from the unit.
        if (adPropertyJson != null) {
            // base config
            adUnit.name = adPropertyJson.optString("ad_name");
            adUnit.adUnitId = adPropertyJson.optString("ad_id");
            adUnit.abtestAdUnitId = adPropertyJson.optString("abtest_ad_id");
            adUnit.abtestId = adPropertyJson.optString("abtest_id");
            adUnit.adType = AdType.from(adPropertyJson.optInt("ad_type"));

            // waterfall config
            Object mediationObj = adPropertyJson.opt("mediation");
            JSONObject proritySettings = null;
            // "mediation" may come as JSON text or as a nested object; unreadable text leaves
            // proritySettings null, and that null goes to LoadMode.fromJson.
            if (mediationObj instanceof String) {
                try {
                    proritySettings = new JSONObject((String) mediationObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (mediationObj instanceof JSONObject) {
                proritySettings = (JSONObject) mediationObj;
            }
            adUnit.loadMode = LoadMode.fromJson(proritySettings);

            // "ad_proiority_use_cache" defaults to 1, so cache-first stays on unless the server
            // sends a different number.
            boolean isUseWaterfallCacheAdFirst = adPropertyJson.optInt("ad_proiority_use_cache", 1) == 1;
            adUnit.loadMode.setUseWaterfallCacheAdFirst(isUseWaterfallCacheAdFirst);

            // auto load config
            AutoLoadConfig autoLoadConfig = AutoLoadConfig.fromJson(adPropertyJson.optJSONObject("auto_load"));
            // The auto-load config takes its parallel count from the load mode parsed just above;
            // a null result is still stored as is.
            if (autoLoadConfig != null) {
                autoLoadConfig.setParallelCount(adUnit.loadMode.getParallelCount());
            }
            adUnit.loadMode.setAutoLoadConfig(autoLoadConfig);

            // Seconds to milliseconds: "request_timeout" 10 gives 10000, and absent gives 15000;
            // "cache_timeout" defaults to 1800 s, so 1800000 ms.
            adUnit.requestTimeout = adPropertyJson.optInt("request_timeout", 15) * 1000;
            adUnit.cacheTimeout = adPropertyJson.optInt("cache_timeout", 1800) * 1000;
            // Unlike the two lines above, this value is not multiplied by 1000; absent gives 1000.
            adUnit.headerBiddingTimeout = adPropertyJson.optInt("header_bidding_timeout", 1000);
            adUnit.segment = Segment.fromJson(adPropertyJson.optJSONObject("segment"));
            adUnit.clientPositions = ClientPosition.fromJson(adPropertyJson.optJSONObject("positions"));
            adUnit.bannerRefreshTime = adPropertyJson.optInt("ad_refresh_time", 0) * 1000;
            // With neither key present the reward is "Reward" with amount 1.
            String rewardName = adPropertyJson.optString("ad_reward_item", "Reward");
            int rewardNum = adPropertyJson.optInt("ad_reward_num", 1);
            adUnit.rewardItem = new RewardedVideoAd.RewardItem(rewardName, rewardNum);
            adUnit.rewardApplyAllNetworks = adPropertyJson.optInt("ad_reward_apply_all_networks", 0) == 1;
            adUnit.callbackUrl = adPropertyJson.optString("cb");
        }

        // wf listConfig
        JSONArray waterfallArray = jsonObject.optJSONArray("mediations");
        // Every slot yields a line item, even one that is not a JSON object; such an item only
        // gets the inherited timeouts and the unit link, with every other field left null or zero.
        if (waterfallArray != null) {
            for (int i = 0; i < waterfallArray.length(); i++) {
                JSONObject adNetworkJson = waterfallArray.optJSONObject(i);
                LineItemConfig lineItem = new LineItemConfig();
                if (adNetworkJson != null) {
                    lineItem.mediationId = adNetworkJson.optString("id");
                    lineItem.name = adNetworkJson.optString("name");
                    lineItem.adType = AdType.from(adNetworkJson.optInt("ad_type"));
                    lineItem.bannerAdSize = BannerAdSize.getSize(adNetworkJson.optInt("banner_size", -1));

                    JSONObject networkDataJson = adNetworkJson.optJSONObject("network");
                    if (networkDataJson != null) {
                        lineItem.network = Network.fromId(networkDataJson.optInt("id"));
                        lineItem.networkClassName = networkDataJson.optString("class");

                        // "param" may be an object or a string; toString keeps its JSON text
                        // either way, and the block below re-parses that text.
                        Object paramValue = networkDataJson.opt("param");
                        if (paramValue != null) {
                            lineItem.networkParams = paramValue.toString();
                        }
                    }

                    // serverExtras
                    Map<String, String> serverExtras = new HashMap<>();
                    if (!TextUtils.isEmpty(lineItem.networkParams)) {
                        try {
                            JSONObject json = new JSONObject(lineItem.networkParams);
                            Iterator<String> iterator = json.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                serverExtras.put(key, json.optString(key));
                            }
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                        }
                    }
                    lineItem.serverExtras = serverExtras;

                    // HeaderBidding
                    try {
                        // A trimmed value of "1" turns header bidding on, and any other integer
                        // turns it off; a non-numeric value throws, is caught here, and leaves the
                        // field false.
                        if (serverExtras.containsKey("header_bidding")) {
                            String headerBiddingValue = serverExtras.get("header_bidding");
                            if (!TextUtils.isEmpty(headerBiddingValue)) {
                                lineItem.headerBidding = Integer.valueOf(headerBiddingValue.trim()) == 1;
                            }
                        }
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }

                    // A missing priority counts as 1.
                    lineItem.priority = adNetworkJson.optInt("priority", 1);
                    lineItem.ecpmText = adNetworkJson.optString("ecpm");
                    // The text is kept next to the parsed float because LineItemConfig.equals
                    // compares the text form.
                    if (!TextUtils.isEmpty(lineItem.ecpmText)) {
                        lineItem.ecpm = Float.valueOf(lineItem.ecpmText);
                    }
                    lineItem.ratio = adNetworkJson.optInt("ratio");
                    lineItem.lineItemId = adNetworkJson.optString("lineitem_id");
                    lineItem.lineItemEcpmText = adNetworkJson.optString("lineitem_ecpm");

                    if (!TextUtils.isEmpty(lineItem.lineItemEcpmText)) {
                        lineItem.lineItemEcpm = Float.valueOf(lineItem.lineItemEcpmText);
                    }

                    // impCap
                    JSONObject impCapJson = adNetworkJson.optJSONObject("imp_cap");
                    ImpCapConfig impCapConfig = new ImpCapConfig();
                    if (impCapJson != null) {
                        impCapConfig.enabled = impCapJson.optInt("key_enable") == 1;
                        impCapConfig.count = impCapJson.optInt("key_count");
                        impCapConfig.keyType = impCapJson.optString("key_type");
                    }
                    lineItem.impCap = impCapConfig;

                    // impPace
                    JSONObject impPaceJson = adNetworkJson.optJSONObject("imp_pace");
                    ImpPaceConfig impPaceConfig = new ImpPaceConfig();
                    if (impPaceJson != null) {
                        impPaceConfig.enabled = impPaceJson.optInt("key_enable") == 1;
                        impPaceConfig.count = impPaceJson.optInt("key_count");
                        impPaceConfig.keyType = impPaceJson.optString("key_type");
                    }
                    lineItem.impPace = impPaceConfig;

                    // These three times are scaled from seconds to milliseconds and are 0 when
                    // absent.
                    lineItem.requestErrorTime = adNetworkJson.optInt("request_error_time") * 1000;
                    lineItem.requestFreezeTime = adNetworkJson.optInt("request_freeze_time") * 1000;
                    lineItem.requestInvalidTime = adNetworkJson.optInt("request_invalid_time") * 1000;
                    lineItem.callbackUrl = adNetworkJson.optString("cb");
                    // Runs last because the description reads name, network, priority, the eCPM
                    // values, ratio and networkParams, all set above.
                    lineItem.buildDescription();
                }
                // Runs for every slot, including non-object ones, and after the "ad_property"
                // block has set the unit's timeouts.
                lineItem.requestTimeOut = adUnit.requestTimeout;
                lineItem.cacheTimeOut = adUnit.cacheTimeout;
                lineItem.headerBiddingTimeOut = adUnit.headerBiddingTimeout;
                lineItem.bannerRefreshInterval = adUnit.bannerRefreshTime;
                lineItem.adUnitConfig = adUnit;
                adUnit.lineItems.add(lineItem);
            }
        }

        return adUnit;
    }

    /**
     * Keeps at most the first 18 characters: a 24-character id is cut to 18, a 10-character id is
     * unchanged, and null or empty gives "".
     */
    public static String truncateId(String id) {
        id = !TextUtils.isEmpty(id) ? id.substring(0, id.length() <= 18 ? id.length() : 18) : "";
        return id;
    }

    public String shortId() {
        return truncateId(adUnitId);
    }

    /**
     * Returns a new list in the original order: the whole list when filter is null, otherwise only
     * the items filter.accept takes; the items themselves are shared, not copied.
     */
    public List<LineItemConfig> filterLineItems(LineItemFilter filter) {
        if (filter == null) {
            return new ArrayList<>(lineItems);
        }

        List<LineItemConfig> filteredList = new ArrayList<>();
        for (Iterator<LineItemConfig> iterator = lineItems.iterator(); iterator.hasNext(); ) {
            LineItemConfig lineItem = iterator.next();
            if (filter.accept(lineItem)) {
                filteredList.add(lineItem);
            }
        }
        return filteredList;
    }

    /**
     * Matches on mediationId, the "id" key of the line item JSON, not on lineItemId; returns the
     * first match or null.
     */
    public LineItemConfig findLineItem(String lineItemId) {
        for (Iterator<LineItemConfig> iterator = lineItems.iterator(); iterator.hasNext(); ) {
            LineItemConfig lineItem = iterator.next();
            if (lineItem.mediationId.equals(lineItemId)) {
                return lineItem;
            }
        }
        return null;
    }

    public String getAdTypeName() {
        return adType.getName();
    }

    /** The status key of a line item adapter is "<ad type>_<short ad unit id>". */
    public String getStatusKeyPrefix() {
        return getAdTypeName();
    }

    /**
     * The 18-character shortId, so two units whose ids share the first 18 characters get the same
     * suffix.
     */
    public String getStatusKeySuffix() {
        return shortId();
    }

    /**
     * Compares ids, type, load mode, the three timeouts and the line items pairwise in order;
     * name, abtest fields, segment, reward and positions are not compared. Any exception thrown
     * while comparing is caught and counts as not equal.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            if (obj == null || obj.getClass() != AdUnitConfig.class) {
                return false;
            }
            AdUnitConfig config = (AdUnitConfig) obj;
            boolean res = adUnitId.equals(config.adUnitId) &&
                    adType == config.adType &&
                    loadMode.equals(config.loadMode) &&
                    requestTimeout == config.requestTimeout &&
                    cacheTimeout == config.cacheTimeout &&
                    headerBiddingTimeout == config.headerBiddingTimeout;
            if (!res) {
                return false;
            }
            if (lineItems.size() == config.lineItems.size()) {
                for (int i = 0; i < lineItems.size(); i++) {
                    if (!lineItems.get(i).equals(config.lineItems.get(i))) {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Each call replaces requestId with a new lower-case random UUID and logs it.
     */
    public void generateRequestId() {
        requestId = UUID.randomUUID().toString().toLowerCase();
        LogUtil.d("AdUnit", "AdUnit RequestId is: " + requestId);
    }

    /**
     * Each line item adds one line built by its describe method.
     */
    @Override
    public String toString() {
        String lineItemsDesc = "";
        for (int i = 0; i < lineItems.size(); i++) {
            LineItemConfig lineItem = lineItems.get(i);
            lineItemsDesc += "\n, lineItem is " + lineItem.describe();
        }
        return "name: " + name +
                "adUnitId: " + adUnitId +
                ", adType: " + getAdTypeName() +
                ", loadMode: " + loadMode.toString() +
                ", requestTimeOut: " + requestTimeout +
                ", cacheTimeOut: " + cacheTimeout +
                ", headerBiddingTimeOut: " + headerBiddingTimeout +
                ", lineItemLit: " + "[" + lineItemsDesc + "]";
    }

    @Override
    public AdType getAdType() {
        return adType;
    }

    @Override
    public BannerAdSize getBannerAdSize() {
        // The unit's banner size is that of its first line item, or UNKNOWN when there are none.
        if (lineItems == null || lineItems.isEmpty()) {
            return BannerAdSize.UNKNOWN;
        }
        return lineItems.get(0).getBannerAdSize();
    }

    @Override
    public int getBannerRefreshInterval() {
        return bannerRefreshTime;
    }

    @Override
    public String getId() {
        return adUnitId;
    }

    @Override
    public List<ILineItem> getLineItemList() {
        // A fresh list typed as ILineItem, so callers cannot add to or remove from lineItems
        // through it.
        return new ArrayList<>(lineItems);
    }

    @Override
    public LoadMode getLoadMode() {
        return loadMode;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public RewardedVideoAd.RewardItem getRewardItem() {
        return rewardItem;
    }

    /**
     * Each call merges the SDK default instance's user segment into the stored segment, changing
     * it in place; the result is null when segment is null.
     */
    @Nullable
    @Override
    public Segment getSegment() {
        if (segment != null) {
            segment.mergeUserSegment(TorneRelAds.getDefault().getSegment());
        }
        return segment;
    }
}
