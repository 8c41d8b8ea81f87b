/*
 * Registers one tracker listener with the ads tracker and turns each of its callbacks into an
 * analytics event. The request, fill, show, reward, click and close callbacks each build a
 * parameter map from TrackerInfo and send it through EventSender unless debug mode is on. Show and
 * click also start the early-click and bounce-rate timers on AdTimerHandler, saving the start time
 * and ad parameters to preferences under ad_ec_ and ad_br_ prefixes. A click stops the early-click
 * timer and reports the elapsed seconds. The context field set by init is shared by every
 * callback.
 */
package com.we.modoo.ads2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.tracker.SimpleTrackerListener;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.mediation.helper.MobrainHelper;
import com.we.modoo.embed.EmbedUtils;
import com.we.modoo.util.StringHelper;

import java.util.HashMap;

/**
 * TorneRel 广告事件跟踪工具类，负责上报各个阶段的事件。
 */

public class AdTrackerHelper {

    /**
     * Eager singleton created at class load; callers configure it through init rather than
     * constructing their own.
     */
    public static final AdTrackerHelper instance = new AdTrackerHelper();

    /**
     * Reassigned on every init call, even when the listener already exists, and read by each
     * callback at event time, so events use the context from the most recent init.
     */
    public Context context;

    /**
     * Non-null once init has built the listener; a later init sees it and skips building and
     * registering a second one.
     */
    public SimpleTrackerListener listener;

    /**
     * Stores the context before the early return, so calling init again only swaps the context the
     * existing listener reports with. A NullPointerException thrown while building or registering
     * the listener is caught below and logged as an init failure instead of reaching the caller.
     */
    public void init(Context context) {
        this.context = context;
        try {
            if (listener != null) {
                return;
            }
            // 广告数据埋点监听器。
            listener = new SimpleTrackerListener() {
                // Sends w_ad_fill unless debug mode is on. ecpm, sdk_name and type are always
                // added because String.valueOf of a number is never empty, while pid, source and
                // item_id are added only when non-empty; for example, eCPM 12.5f becomes
                // ecpm=12.5.
                @Override
                public void onAdLoaded(TrackerInfo trackerInfo) {
                    LogUtil.d("TorneRelHelper", "track onAdLoaded");
                    LogUtil.d("TorneRelHelper", trackerInfo.toString());
                    // 广告数据埋点：广告加载回传。
                    float eCPM = trackerInfo.geteCPM();
                    int networkId = trackerInfo.getNetworkId();
                    String pid = trackerInfo.getNetworkAdUnitId();
                    int adType = trackerInfo.getAdType();
                    String source = trackerInfo.getAdUnitId();
                    String name = trackerInfo.getAdUnitName();
                    Context eventContext = AdTrackerHelper.this.context;
                    String ecpmValue = String.valueOf(eCPM);
                    String networkValue = String.valueOf(networkId);
                    String typeValue = String.valueOf(adType);
                    if (EmbedConfig.debugMode) {
                        EmbedUtils.log("EmbedImpl won't send event in debug mode!");
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(ecpmValue)) {
                            params.put("ecpm", ecpmValue);
                        }
                        if (!TextUtils.isEmpty(networkValue)) {
                            // The numeric network id is sent as the name EmbedUtils.getNetworkName
                            // returns for it, not as the raw number.
                            params.put("sdk_name", EmbedUtils.getNetworkName(networkValue));
                        }
                        if (!TextUtils.isEmpty(pid)) {
                            params.put("pid", pid);
                        }
                        if (!TextUtils.isEmpty(source)) {
                            params.put("source", source);
                        }
                        if (!TextUtils.isEmpty(typeValue)) {
                            // Likewise, the numeric ad type is replaced by the name
                            // EmbedUtils.getAdTypeName returns for it.
                            params.put("type", EmbedUtils.getAdTypeName(typeValue));
                        }
                        if (!TextUtils.isEmpty(name)) {
                            // item_id carries the ad unit name, while source carries the ad unit
                            // id and pid the network's own unit id.
                            params.put("item_id", name);
                        }
                        EventSender.send(eventContext, "w_ad_fill", params);
                    }
                }

                // A failed load is only logged; no event is sent for it.
                @Override
                public void onAdFailedToLoad(TrackerInfo trackerInfo) {
                    LogUtil.d("TorneRelHelper", "track onAdFailedToLoad");
                    LogUtil.d("TorneRelHelper", trackerInfo.toString());
                }

                // Sends w_ad_request with the same six keys and the same presence rules as
                // w_ad_fill.
                @Override
                public void onAdRequest(TrackerInfo trackerInfo) {
                    LogUtil.d("TorneRelHelper", "track onAdRequest");
                    LogUtil.d("TorneRelHelper", trackerInfo.toString());
                    // 广告数据埋点：广告请求回传。
                    float eCPM = trackerInfo.geteCPM();
                    int networkId = trackerInfo.getNetworkId();
                    String pid = trackerInfo.getNetworkAdUnitId();
                    int adType = trackerInfo.getAdType();
                    String source = trackerInfo.getAdUnitId();
                    String name = trackerInfo.getAdUnitName();
                    Context eventContext = AdTrackerHelper.this.context;
                    String ecpmValue = String.valueOf(eCPM);
                    String networkValue = String.valueOf(networkId);
                    String typeValue = String.valueOf(adType);
                    if (EmbedConfig.debugMode) {
                        EmbedUtils.log("EmbedImpl won't send event in debug mode!");
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(ecpmValue)) {
                            params.put("ecpm", ecpmValue);
                        }
                        if (!TextUtils.isEmpty(networkValue)) {
                            params.put("sdk_name", EmbedUtils.getNetworkName(networkValue));
                        }
                        if (!TextUtils.isEmpty(pid)) {
                            params.put("pid", pid);
                        }
                        if (!TextUtils.isEmpty(source)) {
                            params.put("source", source);
                        }
                        if (!TextUtils.isEmpty(typeValue)) {
                            params.put("type", EmbedUtils.getAdTypeName(typeValue));
                        }
                        if (!TextUtils.isEmpty(name)) {
                            params.put("item_id", name);
                        }
                        EventSender.send(eventContext, "w_ad_request", params);
                    }
                }

                // Does two independent things: it sends w_ad_imp, gated by debug mode, and then,
                // whenever a context is set, starts the early-click timer. The timer therefore
                // runs in debug mode too, and the start time saved here is what onAdClicked later
                // reads.
                @Override
                public void onAdShown(TrackerInfo trackerInfo) {
                    LogUtil.d("TorneRelHelper", "track onAdShown");
                    LogUtil.d("TorneRelHelper", trackerInfo.toString());
                    // 广告数据埋点：广告展示回传。
                    float eCPM = trackerInfo.geteCPM();
                    int networkId = trackerInfo.getNetworkId();
                    String pid = trackerInfo.getNetworkAdUnitId();
                    int adType = trackerInfo.getAdType();
                    String source = trackerInfo.getAdUnitId();
                    String name = trackerInfo.getAdUnitName();

                    // 埋点上报。
                    Context eventContext = AdTrackerHelper.this.context;
                    // The line item is consulted only for the MOBRAIN extras below.
                    ILineItem lineItem = trackerInfo.getLineItem();
                    // The numeric values are turned into text once here and reused for the
                    // emptiness checks and name lookups below.
                    String ecpmValue = String.valueOf(eCPM);
                    String networkValue = String.valueOf(networkId);
                    String typeValue = String.valueOf(adType);
                    if (EmbedConfig.debugMode) {
                        EmbedUtils.log("EmbedImpl won't send event in debug mode!");
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(source)) {
                            params.put("source", source);
                        }
                        if (!TextUtils.isEmpty(networkValue)) {
                            params.put("sdk_name", EmbedUtils.getNetworkName(networkValue));
                        }
                        if (!TextUtils.isEmpty(pid)) {
                            params.put("pid", pid);
                        }
                        if (!TextUtils.isEmpty(typeValue)) {
                            params.put("type", EmbedUtils.getAdTypeName(typeValue));
                        }
                        if (!TextUtils.isEmpty(ecpmValue)) {
                            params.put("ecpm", ecpmValue);
                        }
                        if (!TextUtils.isEmpty(name)) {
                            params.put("item_id", name);
                        }
                        // Mobrain 聚合时附带实际展示的网络信息
                        try {
                            // Exception and Error are both caught, so any failure while reading
                            // the MOBRAIN extras, such as a null line item, only leaves out the m_
                            // keys. Other networks never get m_ keys.
                            if (lineItem.getNetwork() == Network.MOBRAIN) {
                                // Unlike sdk_name, m_sdk_name holds the raw numeric network id
                                // from MobrainHelper, not a looked-up name.
                                params.put("m_sdk_name",
                                        String.valueOf(MobrainHelper.getAdNetworkPlatform(lineItem.getServerExtras())
                                                .getNetworkId()));
                                params.put("m_pid", MobrainHelper.getAdNetworkRitId(lineItem.getServerExtras()));
                                params.put("m_ecpm", String.valueOf(MobrainHelper.getPreEcpm(lineItem.getServerExtras())));
                            }
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                        }
                        // Sent after the MOBRAIN block, so the m_ keys travel in the same w_ad_imp
                        // event when present.
                        EventSender.send(eventContext, "w_ad_imp", params);
                    }

                    // Unlike the event map above, ecpm, sdk_name and type are put here without
                    // emptiness checks; this map is saved for the early-click report rather than
                    // sent.
                    if (AdTrackerHelper.this.context != null) {
                        // A fresh map, separate from the one sent above, so the saved parameters
                        // never include the m_ keys.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("ecpm", String.valueOf(eCPM));
                        params.put("sdk_name", EmbedUtils.getNetworkName(String.valueOf(networkId)));
                        if (!TextUtils.isEmpty(pid)) {
                            params.put("pid", pid);
                        }
                        params.put("type", EmbedUtils.getAdTypeName(String.valueOf(adType)));
                        if (!TextUtils.isEmpty(source)) {
                            params.put("source", source);
                        }
                        if (!TextUtils.isEmpty(name)) {
                            params.put("item_id", name);
                        }
                        // 启动 EC 计时，并保存开始时间与广告参数
                        AdTimerHandler timerHandler = AdTimerHandler.getInstance(AdTrackerHelper.this.context);
                        // The getInstance call above creates the shared handler with this context
                        // on first use, binding it to the current thread's Looper.
                        EmbedUtils.trace("call startECTimer()");
                        long currentTimeMillis = System.currentTimeMillis();
                        // The delay is the early-click threshold in seconds times 1000, so a
                        // threshold of 5 posts the task 5000 ms out; when it fires, message 3
                        // reports the threshold as the duration.
                        AdTimerHandler.instance.postDelayed(timerHandler.ecTimerTask,
                                EmbedConfig.getEarlyClickThreshold() * 1000L);
                        // Saved as epoch milliseconds in text; onAdClicked parses it back to
                        // measure how long after the show the click came.
                        EmbedUtils.putPreference("last_start_time_ec", String.valueOf(currentTimeMillis));
                        // Each entry is saved under its key with an ad_ec_ prefix; for example,
                        // ecpm becomes ad_ec_ecpm.
                        for (String key : params.keySet()) {
                            EmbedUtils.putPreference(StringHelper.concat("ad_ec_", key), params.get(key));
                        }
                    }
                }

                // For ad type 4 on the TOUTIAO network, the show report is deferred to
                // RewardedVideoHelper; every other ad is reported at once. Either way, the report
                // carries full ad content when TrackerInfo has it and falls back to the basic
                // fields otherwise.
                @Override
                public void onAdCallShow(TrackerInfo trackerInfo) {
                    LogUtil.d("TorneRelHelper", "track onAdCallShow");
                    // 广告数据埋点：广告数据传递回传。
                    // 头条且 adType 为 4 时，等回调时再上报。
                    if (trackerInfo.getAdType() == 4 && trackerInfo.getNetworkId() == Network.TOUTIAO.getNetworkId()) {
                        RewardedVideoHelper helper = RewardedVideoHelper.getInstance();
                        // rewardPending keeps the lifecycle callbacks from being registered on the
                        // Application more than once; the cast below needs init to have set the
                        // context.
                        if (!helper.rewardPending) {
                            ((Application) AdTrackerHelper.this.context.getApplicationContext())
                                    .registerActivityLifecycleCallbacks(helper.lifecycleCallbacks);
                            helper.rewardPending = true;
                        }
                        // Each deferred show replaces the previous pending callback, so only the
                        // latest TrackerInfo is kept for the later report.
                        helper.pendingCallback = new RewardedVideoHelper.TrackerCallback(trackerInfo) {
                            @Override
                            public void report(TrackerInfo mTrackerInfo) {
                                LogUtil.d("TorneRelHelper", String.valueOf(mTrackerInfo.getAdContentInfo()));
                                AdContentInfo adContentInfo = mTrackerInfo.getAdContentInfo();
                                // Title, subtitle, body and call to action are joined with ///, as
                                // in A///B///C///Install. A null part appears as the text null
                                // through string concatenation, while a null isApp or content type
                                // is sent as an empty string.
                                if (adContentInfo != null) {
                                    EmbedTracker.getInstance().reportAdShowDetail(
                                            AdTrackerHelper.this.context,
                                            String.valueOf(mTrackerInfo.geteCPM()),
                                            String.valueOf(mTrackerInfo.getNetworkId()),
                                            mTrackerInfo.getNetworkAdUnitId(),
                                            String.valueOf(mTrackerInfo.getAdType()),
                                            mTrackerInfo.getAdUnitId(),
                                            mTrackerInfo.getAdUnitName(),
                                            adContentInfo.getTitle() + "///" + adContentInfo.getSubTitle() + "///" + adContentInfo.getBody() + "///" + adContentInfo.getCallToAction(),
                                            adContentInfo.getAdvertiser(),
                                            adContentInfo.getPkgName(),
                                            adContentInfo.getIsApp() == null ? "" : adContentInfo.getIsApp().toString(),
                                            adContentInfo.getContentType() != null ? adContentInfo.getContentType().toString() : "",
                                            adContentInfo.getClickUrl()
                                    );
                                } else {
                                    // Without content info, only the basic ad values are sent.
                                    EmbedTracker.getInstance().reportAdShow(
                                            AdTrackerHelper.this.context,
                                            String.valueOf(mTrackerInfo.geteCPM()),
                                            String.valueOf(mTrackerInfo.getNetworkId()),
                                            mTrackerInfo.getNetworkAdUnitId(),
                                            String.valueOf(mTrackerInfo.getAdType()),
                                            mTrackerInfo.getAdUnitId(),
                                            mTrackerInfo.getAdUnitName()
                                    );
                                }
                            }
                        };
                    } else {
                        // Makes the same content-or-basic choice as the deferred path, but
                        // immediately.
                        LogUtil.d("TorneRelHelper", trackerInfo.toString());
                        AdContentInfo adContentInfo = trackerInfo.getAdContentInfo();
                        if (adContentInfo != null) {
                            EmbedTracker.getInstance().reportAdShowDetail(
                                    AdTrackerHelper.this.context,
                                    String.valueOf(trackerInfo.geteCPM()),
                                    String.valueOf(trackerInfo.getNetworkId()),
                                    trackerInfo.getNetworkAdUnitId(),
                                    String.valueOf(trackerInfo.getAdType()),
                                    trackerInfo.getAdUnitId(),
                                    trackerInfo.getAdUnitName(),
                                    adContentInfo.getTitle() + "///" + adContentInfo.getSubTitle() + "///" + adContentInfo.getBody() + "///" + adContentInfo.getCallToAction(),
                                    adContentInfo.getAdvertiser(),
                                    adContentInfo.getPkgName(),
                                    adContentInfo.getIsApp() == null ? "" : adContentInfo.getIsApp().toString(),
                                    adContentInfo.getContentType() != null ? adContentInfo.getContentType().toString() : "",
                                    adContentInfo.getClickUrl()
                            );
                        } else {
                            EmbedTracker.getInstance().reportAdShow(
                                    AdTrackerHelper.this.context,
                                    String.valueOf(trackerInfo.geteCPM()),
                                    String.valueOf(trackerInfo.getNetworkId()),
                                    trackerInfo.getNetworkAdUnitId(),
                                    String.valueOf(trackerInfo.getAdType()),
                                    trackerInfo.getAdUnitId(),
                                    trackerInfo.getAdUnitName()
                            );
                        }
                    }

                }

                // Video start and completion are only logged.
                @Override
                public void onVideoStarted(TrackerInfo trackerInfo) {
                    LogUtil.d("TorneRelHelper", "track onVideoStarted");
                    LogUtil.d("TorneRelHelper", trackerInfo.toString());
                }

                @Override
                public void onVideoCompleted(TrackerInfo trackerInfo) {
                    LogUtil.d("TorneRelHelper", "track onVideoCompleted");
                    LogUtil.d("TorneRelHelper", trackerInfo.toString());
                }

                // Sends w_ad_reward with the same keys and presence rules as w_ad_fill.
                @Override
                public void onRewarded(TrackerInfo trackerInfo) {
                    LogUtil.d("TorneRelHelper", "track onRewarded");
                    LogUtil.d("TorneRelHelper", trackerInfo.toString());
                    // 广告数据埋点：激励视频看完回传。
                    float eCPM = trackerInfo.geteCPM();
                    int networkId = trackerInfo.getNetworkId();
                    String pid = trackerInfo.getNetworkAdUnitId();
                    int adType = trackerInfo.getAdType();
                    String source = trackerInfo.getAdUnitId();
                    String name = trackerInfo.getAdUnitName();
                    Context eventContext = AdTrackerHelper.this.context;
                    String ecpmValue = String.valueOf(eCPM);
                    String networkValue = String.valueOf(networkId);
                    String typeValue = String.valueOf(adType);
                    if (EmbedConfig.debugMode) {
                        EmbedUtils.log("EmbedImpl won't send event in debug mode!");
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(ecpmValue)) {
                            params.put("ecpm", ecpmValue);
                        }
                        if (!TextUtils.isEmpty(networkValue)) {
                            params.put("sdk_name", EmbedUtils.getNetworkName(networkValue));
                        }
                        if (!TextUtils.isEmpty(pid)) {
                            params.put("pid", pid);
                        }
                        if (!TextUtils.isEmpty(source)) {
                            params.put("source", source);
                        }
                        if (!TextUtils.isEmpty(typeValue)) {
                            params.put("type", EmbedUtils.getAdTypeName(typeValue));
                        }
                        if (!TextUtils.isEmpty(name)) {
                            params.put("item_id", name);
                        }
                        EventSender.send(eventContext, "w_ad_reward", params);
                    }
                }

                // Runs three steps in order. It closes out the early-click measurement started on
                // show, sends w_ad_click unless debug mode is on, and then starts the bounce-rate
                // timer with its own saved start time and parameters.
                @Override
                public void onAdClicked(TrackerInfo trackerInfo) {
                    LogUtil.d("TorneRelHelper", "track onAdClicked");
                    LogUtil.d("TorneRelHelper", trackerInfo.toString());
                    // 广告数据埋点：广告点击回传。
                    // 停止 EC 计时，并上报从展示到点击经过的秒数
                    Context clickContext = AdTrackerHelper.this.context;
                    if (clickContext != null) {
                        AdTimerHandler timerHandler = AdTimerHandler.getInstance(clickContext);
                        // Without a saved show start time there is nothing to measure, so the
                        // early-click report is skipped.
                        if (EmbedUtils.hasPreference("last_start_time_ec")) {
                            Handler handler = AdTimerHandler.instance;
                            if (handler != null) {
                                // Cancelling the pending EC task keeps message 3 from also
                                // reporting the threshold value later for this show.
                                handler.removeCallbacks(timerHandler.ecTimerTask);
                            }
                            long startTime = Long.parseLong((String) EmbedUtils.getPreference("last_start_time_ec", "0"));
                            // Integer division truncates to whole seconds; for example, a start of
                            // 1000000 and a current time of 1007500 give 7.
                            long elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000L;
                            // Uses the handler's softly held context, which is the one passed when
                            // it was first created and may be null once cleared.
                            EmbedTracker.reportEarlyClickDuration(timerHandler.contextRef.get(), elapsedSeconds);
                        }
                    }
                    // These fields are read after the early-click step and feed both the
                    // w_ad_click map and the bounce-rate parameters.
                    float eCPM = trackerInfo.geteCPM();
                    int networkId = trackerInfo.getNetworkId();
                    String pid = trackerInfo.getNetworkAdUnitId();
                    int adType = trackerInfo.getAdType();
                    String source = trackerInfo.getAdUnitId();
                    String name = trackerInfo.getAdUnitName();
                    Context eventContext = AdTrackerHelper.this.context;
                    String ecpmValue = String.valueOf(eCPM);
                    String networkValue = String.valueOf(networkId);
                    String typeValue = String.valueOf(adType);
                    if (EmbedConfig.debugMode) {
                        EmbedUtils.log("EmbedImpl won't send event in debug mode!");
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(ecpmValue)) {
                            params.put("ecpm", ecpmValue);
                        }
                        if (!TextUtils.isEmpty(networkValue)) {
                            params.put("sdk_name", EmbedUtils.getNetworkName(networkValue));
                        }
                        if (!TextUtils.isEmpty(pid)) {
                            params.put("pid", pid);
                        }
                        if (!TextUtils.isEmpty(source)) {
                            params.put("source", source);
                        }
                        if (!TextUtils.isEmpty(typeValue)) {
                            params.put("type", EmbedUtils.getAdTypeName(typeValue));
                        }
                        if (!TextUtils.isEmpty(name)) {
                            params.put("item_id", name);
                        }
                        EventSender.send(eventContext, "w_ad_click", params);
                    }
                    // Mirrors the early-click block in onAdShown but stores under ad_br_ and
                    // last_start_time_br, and runs whether or not debug mode is on.
                    if (AdTrackerHelper.this.context != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("ecpm", String.valueOf(eCPM));
                        params.put("sdk_name", EmbedUtils.getNetworkName(String.valueOf(networkId)));
                        if (!TextUtils.isEmpty(pid)) {
                            params.put("pid", pid);
                        }
                        params.put("type", EmbedUtils.getAdTypeName(String.valueOf(adType)));
                        if (!TextUtils.isEmpty(source)) {
                            params.put("source", source);
                        }
                        if (!TextUtils.isEmpty(name)) {
                            params.put("item_id", name);
                        }
                        // 启动 BR 计时，并保存开始时间与广告参数
                        AdTimerHandler timerHandler = AdTimerHandler.getInstance(AdTrackerHelper.this.context);
                        // Same singleton as in onAdShown; getInstance above only creates it if no
                        // earlier path did.
                        EmbedUtils.trace("call startBRTimer()");
                        long currentTimeMillis = System.currentTimeMillis();
                        // The delay is the bounce-rate threshold in seconds times 1000; on expiry,
                        // message 2 reports the threshold as the ad show duration.
                        AdTimerHandler.instance.postDelayed(timerHandler.brTimerTask,
                                EmbedConfig.getBounceRateThreshold() * 1000L);
                        EmbedUtils.putPreference("last_start_time_br", String.valueOf(currentTimeMillis));
                        // Each entry is saved with an ad_br_ prefix; for example, pid becomes
                        // ad_br_pid.
                        for (String key : params.keySet()) {
                            EmbedUtils.putPreference(StringHelper.concat("ad_br_", key), params.get(key));
                        }
                    }
                }

                // Before sending w_ad_close, reports the early-click duration as the full
                // threshold, the same value the EC timer reports on expiry.
                @Override
                public void onAdClosed(TrackerInfo trackerInfo) {
                    LogUtil.d("TorneRelHelper", "track onAdClosed");
                    LogUtil.d("TorneRelHelper", trackerInfo.toString());
                    // The early-click report is skipped when no context is stored; the w_ad_close
                    // send below does not check it.
                    if (AdTrackerHelper.this.context != null) {
                        EmbedTracker.reportEarlyClickDuration(AdTrackerHelper.this.context,
                                EmbedConfig.getEarlyClickThreshold());
                    }
                    // 广告数据埋点：广告关闭回传。
                    float eCPM = trackerInfo.geteCPM();
                    int networkId = trackerInfo.getNetworkId();
                    String pid = trackerInfo.getNetworkAdUnitId();
                    int adType = trackerInfo.getAdType();
                    String source = trackerInfo.getAdUnitId();
                    String name = trackerInfo.getAdUnitName();
                    Context eventContext = AdTrackerHelper.this.context;
                    String ecpmValue = String.valueOf(eCPM);
                    String networkValue = String.valueOf(networkId);
                    String typeValue = String.valueOf(adType);
                    if (EmbedConfig.debugMode) {
                        EmbedUtils.log("EmbedImpl won't send event in debug mode!");
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(ecpmValue)) {
                            params.put("ecpm", ecpmValue);
                        }
                        if (!TextUtils.isEmpty(networkValue)) {
                            params.put("sdk_name", EmbedUtils.getNetworkName(networkValue));
                        }
                        if (!TextUtils.isEmpty(pid)) {
                            params.put("pid", pid);
                        }
                        if (!TextUtils.isEmpty(source)) {
                            params.put("source", source);
                        }
                        if (!TextUtils.isEmpty(typeValue)) {
                            params.put("type", EmbedUtils.getAdTypeName(typeValue));
                        }
                        if (!TextUtils.isEmpty(name)) {
                            params.put("item_id", name);
                        }
                        EventSender.send(eventContext, "w_ad_close", params);
                    }
                }

                // A failed reward is only logged.
                @Override
                public void onRewardFailed(TrackerInfo trackerInfo) {
                    LogUtil.d("TorneRelHelper", "track onRewardFailed");
                    LogUtil.d("TorneRelHelper", trackerInfo.toString());
                }
            };
            // Registered only after every callback is defined; a NullPointerException here or
            // above lands in the catch below.
            TorneRelAdsTracker.getInstance().registerListener(listener);
            EmbedUtils.log("EmbedSDK init success!");
        } catch (NullPointerException e) {
            // EmbedSDK初始化失败
            if (Log.isLoggable("Embed", Log.ERROR)) {
                // Logged only when the Embed tag is loggable at ERROR level, so otherwise the
                // failure passes without output.
                Log.e("Embed", "EmbedSDK init failed!", e);
            }
        }
    }
}
