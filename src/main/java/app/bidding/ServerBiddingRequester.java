/*
 * Runs a server-side bidding round: process checks the request, reports a start event, builds a
 * JSON body with one bidder per server-bidding waterfall item and its token, encrypts it and
 * enqueues a single HTTP POST on a shared request queue. The reply arrives asynchronously in an
 * anonymous helper callback, which either reports failure or picks the winner's waterfall item,
 * appends matching exchange items found by filter_exchange_resp, and flags the config as expired
 * when the exchange carries a config version. Each path reports a result code with the elapsed
 * time and hands a BiddingResult, or null, to the caller's callback.
 */
package app.bidding;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import mediation.sdk.core.base.NetworkUtils;
import mediation.sdk.core.base.net.NetRequest;
import mediation.sdk.core.base.net.RequestRetryConfig;
import mediation.sdk.core.crypto.JsonEncryptor;
import mediation.sdk.core.ad.server.BiddingHttp;
import mediation.sdk.core.ad.server.BiddingHelper;
import mediation.sdk.core.ad.model.AdnConfig;
import mediation.sdk.core.ad.model.BiddingResponse;
import mediation.sdk.core.ad.model.WaterfallItem;
import mediation.sdk.core.ad.model.WaterfallConfig;
import mediation.sdk.core.ad.AdManager;
import mediation.sdk.core.event.BiddingEvent;
import mediation.sdk.core.event.BiddingEventReporter;
import mediation.sdk.core.token.BiddingJsonBuilder;
import mediation.sdk.core.config.BiddingConfigManager;

import com.we.modoo.net.RequestPriority;

import com.bytedance.msdk.adapter.config.TTBaseAdapterConfiguration;
import com.bytedance.msdk.adapter.pangle.PangleAdapterUtils;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.TTLogUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 聚合后台服务端竞价请求类
 */
public class ServerBiddingRequester implements BiddingListener {

    /**
     * Needs a non-null adSlot and waterfallConfig and a non-empty items list; otherwise it calls
     * onResult(null) at once. On the valid path it returns after enqueuing, and the result arrives
     * later through helperCallback, each of whose two methods calls onResult once.
     */
    public void process(BiddingRequest biddingRequest, @NonNull BidResultCallback bidResultCallback) {
        if (biddingRequest.adSlot != null && biddingRequest.waterfallConfig != null && !NetworkUtils.isEmpty(biddingRequest.items)) {
            String waterfallAbTestParam = biddingRequest.waterfallConfig.waterfallAbTest;
            Logger.e("TTMediationSDK", TTLogUtil.getTagSecondLevel(biddingRequest.adSlot.getAdUnitId()) + "开启server bidding网络请求......：");
            AdSlot adSlot = biddingRequest.adSlot;
            if (adSlot != null) {
                // The start event is reported before the body is built, tagged with request type
                // 2, the raw waterfall abtest string, the ad type, the linked id and the prime rit
                // request type as text.
                BiddingEvent biddingEvent = new BiddingEvent();
                biddingEvent.eventName = "start_bidding_request";
                biddingEvent.adUnitId = adSlot.getAdUnitId();
                biddingEvent.version = adSlot.getVersion();
                biddingEvent.setRequestType(2);
                biddingEvent.waterfallId = adSlot.getWaterfallId();
                biddingEvent.putExtra("waterfall_abtest", waterfallAbTestParam);
                biddingEvent.adType = adSlot.getAdType();
                biddingEvent.linkedId = adSlot.getLinkedId();
                biddingEvent.putExtra("primerit_req_type", "" + adSlot.getPrimeRitReqType());
                NetworkUtils.reportEvent(AdManager.getContext(), biddingEvent, null);
            }
            long startTime = System.currentTimeMillis();
            // A one-element array lets the anonymous callback below overwrite the code, since
            // captured locals must be effectively final; it starts at 4, the value every failure
            // path reports.
            int[] reportCode = new int[]{4};
            // lazily create the shared helper
            if (BiddingHelper.instance == null) {
                // The second null check under the class lock keeps two threads that both saw null
                // from each creating a helper.
                synchronized (BiddingHelper.class) {
                    if (BiddingHelper.instance == null) {
                        BiddingHelper.instance = new BiddingHelper();
                    }
                }
            }
            BiddingHelper biddingHelper = BiddingHelper.instance;
            List<WaterfallItem> items = biddingRequest.items;
            WaterfallConfig waterfallConfig = biddingRequest.waterfallConfig;
            int primeRitReqType = biddingRequest.primeRitReqType;
            // Response handler handed to BiddingHttp.HttpResponseCallback together with the
            // helper; both methods measure time from startTime, taken before the body was built.
            BiddingHelper.BiddingHelperCallback helperCallback = new BiddingHelper.BiddingHelperCallback() {
                @Override
                public void onError(AdError adError) {
                    Logger.e("TTMediationSDK", TTLogUtil.getTagSecondLevel(biddingRequest.adSlot.getAdUnitId()) + "server bidding网络请求响应失败......：");
                    // Failure reports code 4 with no request id and passes null to the caller.
                    reportCode[0] = 4;
                    BiddingEventReporter.reportBiddingResult(biddingRequest.adSlot, reportCode[0], System.currentTimeMillis() - startTime, waterfallAbTestParam, (String)null);
                    BidResultCallback resultCallback = bidResultCallback;
                    if (resultCallback != null) {
                        resultCallback.onResult((BiddingResult)null);
                    }

                }

                @Override
                public void onSuccess(BiddingResponse response) {
                    // Elapsed time is taken on arrival, so parsing the response does not count
                    // toward the reported duration.
                    long timeCost = System.currentTimeMillis() - startTime;

                    String requestId = null;
                    BiddingResult bidResult = null;
                    // The winner is looked up by slotId in the config's full item list, not in
                    // request.items, and the first match wins; a blank slotId or an empty list
                    // leaves it null.
                    if (biddingRequest.waterfallConfig != null && response != null && response.winner != null) {
                        String winner = response.winner.slotId;
                        WaterfallItem winner_item = null;
                        if (!TextUtils.isEmpty(winner) && biddingRequest.waterfallConfig.items != null && biddingRequest.waterfallConfig.items.size() != 0) {
                            Iterator iterator = biddingRequest.waterfallConfig.items.iterator();

                            while(iterator.hasNext()) {
                                WaterfallItem item = (WaterfallItem)iterator.next();
                                if (winner.equals(item.slotId)) {
                                    winner_item = item;
                                    break;
                                }
                            }
                        }

                        if (winner_item != null) {
                            Logger.e("TTMediationSDK", TTLogUtil.getTagSecondLevel(biddingRequest.adSlot.getAdUnitId()) + "server bidding网络请求响应成功......：");
                            // The winner goes first, with the server's winner info attached,
                            // followed by matched exchange items in config order. The code becomes
                            // 1 when exchange matches exist and 3 when there are none, null and
                            // empty being treated alike.
                            List<WaterfallItem> finalResult = new CopyOnWriteArrayList();
                            winner_item.winnerInfo = response.winner;
                            finalResult.add(winner_item);
                            List<WaterfallItem> filter_exchange_resp = ServerBiddingRequester.this.filter_exchange_resp(response.exchange == null ? null : response.exchange.items, biddingRequest.waterfallConfig);
                            if (filter_exchange_resp != null && filter_exchange_resp.size() > 0) {
                                reportCode[0] = 1;
                                finalResult.addAll(filter_exchange_resp);
                            } else {
                                reportCode[0] = 3;
                            }

                            bidResult = new BiddingResult();
                            bidResult.winnerList = finalResult;
                        } else {
                            // A winner slot absent from the config counts as failure: code 4, and
                            // bidResult stays null unless the request id or config version below
                            // creates one.
                            Logger.e("TTMediationSDK", TTLogUtil.getTagSecondLevel(biddingRequest.adSlot.getAdUnitId()) + "server bidding网络请求响应失败......：数据有返回，但没找到winner对应的waterFallConfig");
                            reportCode[0] = 4;
                        }
                    } else {
                        reportCode[0] = 4;
                        Logger.e("TTMediationSDK", TTLogUtil.getTagSecondLevel(biddingRequest.adSlot.getAdUnitId()) + "server bidding网络请求响应失败......：");
                    }

                    // The request id is attached even when no winner was found, so a reply with no
                    // winner but a request id yields a result holding only that id and no
                    // winnerList.
                    if (response != null) {
                        requestId = response.requestId;
                        if (!TextUtils.isEmpty(requestId)) {
                            if (bidResult == null) {
                                bidResult = new BiddingResult();
                            }

                            bidResult.requestId = requestId;
                        }

                        // A non-empty configVersion in the exchange block sets configExpired and
                        // code 2, overriding 1, 3 or 4 chosen above because this assignment runs
                        // last.
                        boolean needRetry = response.exchange != null && !TextUtils.isEmpty(response.exchange.configVersion);
                        if (needRetry) {
                            Logger.e("TTMediationSDK", TTLogUtil.getTagSecondLevel(biddingRequest.adSlot.getAdUnitId()) + "server bidding发现config过期了，需要重新拉取配置......：");
                            if (bidResult == null) {
                                bidResult = new BiddingResult();
                            }

                            bidResult.configExpired = true;
                            reportCode[0] = 2;
                        }
                    }

                    // The report uses the final code and the request id, possibly null, then the
                    // caller gets bidResult, which is null when nothing above created one.
                    BiddingEventReporter.reportBiddingResult(biddingRequest.adSlot, reportCode[0], timeCost, waterfallAbTestParam, requestId);
                    BidResultCallback resultCallback = bidResultCallback;
                    if (resultCallback != null) {
                        resultCallback.onResult(bidResult);
                    }

                }
            };

            // Any exception in this block is only logged, and whatever keys were already added are
            // still encrypted and sent.
            JSONObject requestBody = new JSONObject();
            // tokenType switches to 1 when a server-bidding item's adnName equals the literal
            // checked in the loop; that suppresses bid_request and is sent as token_type.
            int tokenType = 0;
            try {
                requestBody.putOpt("request_id", adSlot.getLinkedId());
                requestBody.putOpt("sdk_version", TTMediationAdSdk.getSdkVersion());
                requestBody.putOpt("waterfall_id", waterfallConfig.getWaterfallId());
                requestBody.putOpt("waterfall_version", waterfallConfig.version);
                requestBody.putOpt("req_bidding_type", 2);
                JSONObject appAbTest = null;
                // Both abtest strings are parsed as JSON objects; an unparsable or empty string
                // only drops its key from the body.
                if (!TextUtils.isEmpty(AdManager.getSettings().appAbTest)) {
                    try {
                        appAbTest = new JSONObject(AdManager.getSettings().appAbTest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (appAbTest != null) {
                    requestBody.putOpt("app_abtest", appAbTest);
                }
                JSONObject waterfallAbTest = null;
                String waterfallAbTestJson = waterfallConfig.waterfallAbTest;
                if (!TextUtils.isEmpty(waterfallAbTestJson)) {
                    try {
                        waterfallAbTest = new JSONObject(waterfallAbTestJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (waterfallAbTest != null) {
                    requestBody.putOpt("waterfall_abtest", waterfallAbTest);
                }
                JSONArray bidders = new JSONArray();
                HashMap<String, Object> params = new HashMap<>();
                params.put(TTBaseAdapterConfiguration.TT_MSDK_ADSLOT_INFO, adSlot);
                PangleAdapterUtils.updateData(waterfallConfig.waterfallAbTest);
                // The tokens string is one JSON object keyed by adn name; when it is null the loop
                // is skipped and bidders is sent as an empty array.
                String tokens = BiddingJsonBuilder.getBiddingTokens(params);
                if (tokens != null) {
                    JSONObject tokenJson = new JSONObject(tokens);
                    for (int index = 0; index < items.size(); index++) {
                        String adnName = null;
                        try {
                            WaterfallItem item = items.get(index);
                            // Only server-bidding items become bidders; continue also skips the
                            // tokenType check below for the others.
                            if (!item.isServerBidding()) {
                                continue;
                            }
                            JSONObject bidder = new JSONObject();
                            adnName = item.adnName;
                            AdnConfig adnConfig = AdManager.getSettings().getAdnConfig(adnName);
                            // get throws when the token object has no entry for this adn; the
                            // per-item catch drops only that bidder, and because adnName is
                            // already set, the tokenType check still runs for it.
                            String token = tokenJson.get(adnName).toString();
                            Logger.i("tt_server_bidding", "adnName:" + adnName + "token=" + token);
                            bidder.putOpt("name", adnName);
                            bidder.putOpt("token", token);
                            bidder.putOpt("slot_id", item.slotId);
                            if (adnConfig != null) {
                                bidder.putOpt("app_id", adnConfig.appId);
                            }
                            bidders.put(bidder);
                        } catch (Throwable t) {
                            Logger.e("TTMediationSDK", "serverBiddingRequest-buildBiddingRequestBody:[adnName=" + adnName + "]-error:" + t.toString());
                        }
                        if ("pangle".equals(adnName)) {
                            tokenType = 1;
                        }
                    }
                }
                requestBody.putOpt("bidders", bidders);
                if (tokenType == 0) {
                    // The helper's generic bid_request is added only when no token of type 1 was
                    // seen; bidders is sent either way.
                    requestBody.putOpt("bid_request", biddingHelper.getBidRequest(adSlot));
                }
                JSONObject bidRequestExt = new JSONObject();
                bidRequestExt.put("primerit_req_type", primeRitReqType);
                requestBody.putOpt("bid_request_ext", bidRequestExt);
                Logger.i("serverBiddingRequest", "serverBiddingRequest-requestBody=" + requestBody.toString());
            } catch (Exception e) {
                Logger.i("tt_server_bidding", "ServerBiddingHelper#serverBiddingRequest getParam() error:" + e.toString());
            }

            // token_type is put on the encrypted wrapper after encryption, so it stays outside the
            // encrypted payload.
            JSONObject encryptedBody = JsonEncryptor.encrypt(requestBody);
            try {
                encryptedBody.putOpt("token_type", tokenType);
            } catch (Exception ignored) {
            }
            String body = encryptedBody.toString();
            Logger.i("serverBiddingRequest", "serverBiddingRequest-encryptBody=" + body);
            NetRequest request = new BiddingHttp.HttpPostRequest(1,
                    NetworkUtils.wrapUrl("https://pangolin.snssdk.com/api/ad/union/mediation/exchange/"),
                    body, new BiddingHttp.HttpResponseCallback(biddingHelper, helperCallback));
            // One attempt only: a 10000 ms timeout, no retries, high priority and no response
            // caching.
            RequestRetryConfig retryConfig = new RequestRetryConfig();
            retryConfig.timeoutMs = 10000;
            retryConfig.maxRetries = 0;
            request.retryConfig = retryConfig;
            request.priority = RequestPriority.HIGH;
            request.shouldCache = false;
            BiddingConfigManager configManager = BiddingConfigManager.getInstance(AdManager.getContext());
            // The request queue lives on the config manager, is created on first use and is reused
            // for later requests.
            if (configManager.requestQueue == null) {
                configManager.requestQueue = NetworkUtils.createRequestQueue(configManager.context);
            }
            request.enqueue(configManager.requestQueue);
        } else {
            // Invalid input yields null synchronously, before any event is reported.
            bidResultCallback.onResult((BiddingResult)null);
        }
    }

    /**
     * 服务端返回数据和输入bid数据配对
     */
    private List<WaterfallItem> filter_exchange_resp(List<WaterfallItem> exchangeItems, WaterfallConfig waterfallConfig) {
        // Returns null when either list is null or empty; otherwise a possibly empty list, in
        // config order, of config items with bidding type 0 and a non-empty slotId equal to some
        // exchange item's slotId. Each config item is added at most once, and the config's own
        // objects are returned. Example: config [A type 0 slot s1, B type 1 slot s2, C type 0 slot
        // s3] with exchange slots [s3, s2] gives [C].
        ArrayList<WaterfallItem> matched = null;
        if (!(exchangeItems == null || exchangeItems.size() == 0 || waterfallConfig == null || waterfallConfig.items == null || waterfallConfig.items.size() == 0)) {
            matched = new ArrayList<>();
            Iterator<WaterfallItem> configIterator = waterfallConfig.items.iterator();
            while (configIterator.hasNext()) {
                WaterfallItem configItem = configIterator.next();
                Iterator<WaterfallItem> exchangeIterator = exchangeItems.iterator();
                while (true) {
                    if (exchangeIterator.hasNext()) {
                        WaterfallItem exchangeItem = exchangeIterator.next();
                        if (configItem != null && exchangeItem != null && configItem.getBiddingType() == 0 && !TextUtils.isEmpty(configItem.slotId) && configItem.slotId.equals(exchangeItem.slotId)) {
                            matched.add(configItem);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return matched;
    }
}
