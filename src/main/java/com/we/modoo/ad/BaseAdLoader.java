package com.we.modoo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.ad.config.AdConfig;
import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.BannerAdSize;
import com.tornerel.ads.core.api.model.IAdUnit;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.LoadMode;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.adcore.BannerAdCore;
import com.we.modoo.ads.AdCacheManager;
import com.we.modoo.adapter.AdCore;
import com.we.modoo.adapter.FeedAdapter;
import com.we.modoo.config.ConfigRequest;
import com.we.modoo.config.AdUnitConfig;
import com.we.modoo.config.LineItemConfig;
import com.we.modoo.listener.AdEventListener;
import com.we.modoo.mediator.AllAdapterFilter;
import com.we.modoo.mediator.AutoLoadMediator;
import com.we.modoo.mediator.CacheFirstMediator;
import com.we.modoo.mediator.Mediator;
import com.we.modoo.mediator.MediatorListener;
import com.we.modoo.mediator.ReadyAdapterFilter;
import com.we.modoo.mediator.WaterfallMediator;
import com.we.modoo.track.EventReporter;
import com.we.modoo.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdLoader<T extends AdCore> implements AdEventListener {
    private final int MSG_RETRY = 0;
    private boolean mReuseAdapter = false;
    private LineItemFilter mLineItemFilter; // 加载广告时，过滤 LineItems
    private BannerAdSize mAdSize;
    private Mediator<T> mMediator;

    public String TAG;
    public AdConfig mAdConfig;
    public String mAdUnitId;  // 广告位 id
    public AdUnitConfig mAdUnit; // 广告位信息
    public Context mContext;

    public com.tornerel.ads.core.api.listener.newapi.AdListener mNewAdListener;
    public AdListener mAdListener;
    public NetworkConfigs mNetworkConfigs;
    private Handler mHandler;
    private String mRequestId;
    private boolean mHasReportAdUnitStart;
    private long mStartRequestAdUnitConfigTime;
    private boolean mHasReportRequestAdUnitConfigEnd;
    private boolean mHasReportRequestAdUnitConfigStart;
    private long mStartLoadTime;
    private boolean mIsDestroyed;

    public BaseAdLoader(Context context) {
        // getAdType() is called from the constructor, before subclass fields are set, so overrides
        // must not depend on them.
        TAG = getAdType().getName();
        this.mContext = context;
        this.mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_RETRY && !mIsDestroyed) {
                    loadAdImpl(true);
                }
            }
        };
        mAdConfig = new AdConfig();
        // These three types start unmuted; every other format starts muted until setMuted() is
        // called.
        if (this instanceof UnmutedAdLoader || this instanceof RewardedVideoAdapter || this instanceof MixFullScreenAdapter) {
            mAdConfig.setMuted(false);
        } else {
            mAdConfig.setMuted(true); //默认静音
        }
    }

    private void doLoad() {
        // A unit whose line items are all removed by the filter fails just like a missing unit.
        if (mAdUnit == null || mAdUnit.filterLineItems(getLineItemFilterOrDefault()).isEmpty()) {
            LogUtil.e(TAG, "AdUnit is null or has no LineItem, check AppId/AdUnitId or status of App/AdUnit/LineItem");
            reportAdFailedToLoad(AdError.INVALID_REQUEST(), "AdUnit is null or has no LineItem");
            return;
        }

        // The config's enabled field is overwritten with the reuse flag on every load.
        mAdUnit.enabled = mReuseAdapter;

        LogUtil.d(TAG, "AdUnit is valid, name is " + mAdUnit.name);
        startMediator();
    }

    /**
     * A filter set by the caller wins over the SDK default.
     */
    private LineItemFilter getLineItemFilterOrDefault() {
        return mLineItemFilter == null ? TorneRelAds.getDefault().getLineItemFilter() : mLineItemFilter;
    }

    private boolean isAutoLoadMode(AdUnitConfig adUnit) {
        if (adUnit == null) {
            return false;
        }
        LoadMode loadMode = adUnit.loadMode;
        if (loadMode == null) {
            return false;
        }
        return loadMode.getMode() == LoadMode.Mode.AUTO_LOAD;
    }

    private void loadAdImpl(final boolean isRetry) {
        if (!DeviceInfo.isNetworkConnected(mContext.getApplicationContext())) {
            LogUtil.d(TAG, "Network is Not Connected");
            // A retry reports no second failure; only the first attempt after loadAd() tells the
            // listener.
            if (!isRetry) {
                reportAdFailedToLoad(AdError.NETWORK_ERROR(), "Network Error");
            }

            // 失败后，需要重试加载
            if (needRetryLoad()) {
                retryDelayLoad();
            }
            return;
        }

        mStartRequestAdUnitConfigTime = System.currentTimeMillis();
        reportRequestAdUnitConfigStart();
        LogUtil.d(TAG, "LoadAd");
        if (mAdUnit != null) {
            LogUtil.d(TAG, "Has AdUnit Config, doLoad");
            // A config already held counts as a successful config request, with an elapsed time
            // close to zero.
            reportRequestAdUnitConfigEnd(1, "Use config instance", System.currentTimeMillis() - mStartRequestAdUnitConfigTime, "2");
            doLoad();
        } else {
            LogUtil.d(TAG, "Request AdUnit Config");
            ConfigRequest.getInstance().requestAdUnit(mContext.getApplicationContext(), mAdUnitId, new ConfigRequest.AdUnitCallback() {
                @Override
                public void onResult(@Nullable final AdUnitConfig adUnit, int errorCode, String msg, String cf) {
                    reportRequestAdUnitConfigEnd(errorCode, msg, System.currentTimeMillis() - mStartRequestAdUnitConfigTime, cf);
                    if (adUnit != null) {
                        // The fetched config takes the request id made in reportAdUnitStart()
                        // before it is cached.
                        adUnit.requestId = mRequestId;
                        AdCacheManager.getInstance().addAd(getAdType(), adUnit, true);
                    }
                    // This runs before the null check; for a null config it does nothing.
                    requestAdUnitFinish(adUnit);
                    if (adUnit == null) {
                        LogUtil.d(TAG, "Request AdUnit Failed");
                        if (!isRetry) {
                            reportAdFailedToLoad(AdError.INTERNAL_ERROR(), "Failed to get AdUnit.");
                        }

                        // 没有加载到广告时，需要重试
                        if (needRetryLoad()) {
                            retryDelayLoad();
                        }
                        return;
                    }
                    LogUtil.d(TAG, "Request AdUnit Success");
                    mAdUnit = adUnit;
                    // On a retry the config is kept, but loading only goes on by itself for
                    // auto-load units and banners; other formats wait for the next loadAd().
                    if (isRetry) {
                        // 是否需要自动加载
                        if (isAutoLoadMode(adUnit) || BaseAdLoader.this instanceof BannerAdCore) {
                            LogUtil.d(TAG, "Retry requestAdUnit success, AutoLoad or Banner, doLoad");
                            doLoad();
                        } else {
                            LogUtil.d(TAG, "Retry requestAdUnit success, not AutoLoad or Banner, don't doLoad");
                        }
                    } else {
                        LogUtil.d(TAG, "Not retry requestAdUnit, doLoad");
                        doLoad();
                    }
                }
            });
        }
    }

    /**
     * 重试
     */
    private boolean needRetryLoad() {
        return true;
    }

    private void reportAdFailedToLoad(final AdError error, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The failure is marked as an ad-unit-level error and carries the time since
                // loadAd(), then goes through the normal failure path to the listeners.
                AdError errorCopy = error.innerMessage(msg).setIsAdUnitLevelError(true, mAdUnit).setAdUnitFailedSpentTime(System.currentTimeMillis() - mStartLoadTime);
                onAdFailedToLoad("", errorCopy);
                try {
                    AdUnitConfig unit = mAdUnit;
                    // Without a config, a placeholder unit with the current request id is built so
                    // the failure can still be tracked.
                    if (unit == null) {
                        unit = AdUnitConfig.create(mAdUnitId, getAdType());
                        unit.requestId = mRequestId;
                    }

                    // 上报 AdUnit 加载失败
                    TorneRelAdsTracker.getInstance().trackAdUnitFailedToLoad(unit, errorCopy);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private synchronized void reportAdUnitStart() {
        AdUnitConfig reportUnit = mAdUnit;
        if (reportUnit == null) {
            reportUnit = AdUnitConfig.create(mAdUnitId, getAdType());
        }
        if (this instanceof AdWithSourceTag) {
            reportUnit.reservedCount = ((AdWithSourceTag) this).reservedCount;
        }
        // In auto-load mode only the first loadAd() is reported as an ad unit request and keeps
        // its request id; in every other mode each call reports again and gets a new id.
        if (mHasReportAdUnitStart && isAutoLoadMode(reportUnit)) {
            return;
        }
        mHasReportAdUnitStart = true;

        // 广告开始加载
        reportUnit.generateRequestId();
        mRequestId = reportUnit.requestId;
        TorneRelAdsTracker.getInstance().trackAdUnitRequest(reportUnit);
    }

    private void reportRequestAdUnitConfigEnd(int errorCode, String msg, long spentTime, String cf) {
        // As with the start event, only auto-load mode skips repeats; other modes report every
        // config request end.
        if (mHasReportRequestAdUnitConfigEnd && isAutoLoadMode(mAdUnit)) {
            return;
        }
        mHasReportRequestAdUnitConfigEnd = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("neid", 2003); // 广告位配置请求结束
            jsonObject.put("ad", mAdUnitId);
            // The fetched config's own type wins over this loader's type when a config is present.
            jsonObject.put("ad_format_id", mAdUnit != null ? mAdUnit.adType.getType() : getAdType().getType());
            jsonObject.put("res", errorCode);
            jsonObject.put("msg", msg);
            jsonObject.put("adreq", mRequestId);
            jsonObject.put("cb", mAdUnit != null ? mAdUnit.callbackUrl : "");
            JSONObject props = new JSONObject();
            props.put("duration", String.valueOf(spentTime));
            props.put("cf", cf);
            jsonObject.put("props", props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportEvent(jsonObject);
    }

    private synchronized void reportRequestAdUnitConfigStart() {
        if (mHasReportRequestAdUnitConfigStart && isAutoLoadMode(mAdUnit)) {
            return;
        }
        mHasReportRequestAdUnitConfigStart = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("neid", 2002); // 请求广告位配置
            jsonObject.put("ad", mAdUnitId);
            jsonObject.put("ad_format_id", getAdType().getType());
            jsonObject.put("adreq", mRequestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportEvent(jsonObject);
    }

    public void requestAdUnitFinish(AdUnitConfig mAdUnit) {
        if (mAdUnit != null) {
            BannerAdSize adSize = mAdSize;
            // A size set through setBannerAdSize() overrides the size of every line item in the
            // fetched config.
            if (adSize != null && mAdUnit.lineItems != null) {
                for (LineItemConfig lineItem : mAdUnit.lineItems) {
                    lineItem.bannerAdSize = adSize;
                }
            }
        }
    }

    /**
     * 重试
     */
    private void retryDelayLoad() {
        // Removing first keeps at most one retry queued; repeated failures push the next attempt
        // to 5 s (5 * 1000 ms) after the latest one.
        mHandler.removeMessages(MSG_RETRY);
        mHandler.sendEmptyMessageDelayed(MSG_RETRY, 5 * 1000);
    }

    /**
     * 开启 Mediator 加载广告
     */
    private void startMediator() {
        // The mediator is built once, from the config and filter in place at that time; later
        // loads reuse it, so a changed load mode or filter has no effect once it exists.
        if (mMediator == null) {
            mLineItemFilter = getLineItemFilterOrDefault();
            MediatorListener mediatorListener = new MediatorListener() {};
            // This reads loadMode without a null check, unlike isAutoLoadMode(), so a config
            // reaching this point must carry a load mode.
            if (mAdUnit.loadMode.getMode() == LoadMode.Mode.AUTO_LOAD) {
                mMediator = new AutoLoadMediator<T>(mAdUnit, mLineItemFilter, mAdUnit.loadMode.getAutoLoadConfig(), mediatorListener);
            } else if (!mAdUnit.loadMode.isUseWaterfallCacheAdFirst()) {
                mMediator = new WaterfallMediator<T>(mAdUnit, mLineItemFilter, mediatorListener);
            } else {
                mMediator = new CacheFirstMediator<T>(mAdUnit, mLineItemFilter, mediatorListener);
            }
            setMediatorListener(mMediator);
        }
        // start() is always posted, even from the main thread, so it runs after the current call
        // returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMediator.start();
            }
        });
    }

    private void trackReady(boolean result, T adapter) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("neid", 3002);
            // The result picks one of two fixed codes; line item details are added only when an
            // adapter is ready.
            jsonObject.put("res", result ? 14 : 15); // 广告可展示状态
            jsonObject.put("ad", mAdUnitId);
            jsonObject.put("ad_format_id", mAdUnit != null ? mAdUnit.adType.getType() : getAdType().getType());
            if (result) {
                LineItemConfig lineItem = (LineItemConfig) adapter.getLineItem();

                jsonObject.put("li", lineItem.lineItemId);
                jsonObject.put("li_format_id", lineItem.adType.getType());
                jsonObject.put("nw", lineItem.network.getNetworkId());
                jsonObject.put("msdkv", adapter.getMediationVersion());
                jsonObject.put("nsdkv", adapter.getNetworkSdkVersion());
                jsonObject.put("cb", lineItem.callbackUrl);
                JSONObject props = new JSONObject();
                props.put("nwad", lineItem.getNetworkAdUnitId());
                if (adapter instanceof FeedAdapter) {
                    props.put("fdadc", String.valueOf(((FeedAdapter) adapter).getLoadedFeedListCount())); // 当前FeedAdCount
                }
                jsonObject.put("props", props);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        EventReporter.reportEvent(jsonObject);
    }

    public void destroy() {
        mIsDestroyed = true;
        mHandler.removeMessages(MSG_RETRY);
        if (mMediator != null) {
            // Every mediator is handled as a CacheFirstMediator here: listeners are cleared first
            // so no callback reaches this loader, then the pending task is cancelled and each
            // adapter, loaded or cached, is detached and destroyed.
            CacheFirstMediator mediator = (CacheFirstMediator) mMediator;
            LogUtil.d(mediator.tag, "destroy");
            mediator.listener = null;
            mediator.eventListener = null;
            CacheFirstMediator.TaskRunner.cancel(mediator.pendingTask);
            for (Object value : mediator.adapterMap.values()) {
                AdCore adapter = (AdCore) value;
                if (adapter instanceof FeedAdapter) {
                    ((FeedAdapter) adapter).setFeedAdListener(null);
                } else {
                    adapter.setAdListener(null);
                }
                adapter.innerDestroy();
            }
            for (Object value : mediator.cachedAdapterMap.values()) {
                AdCore adapter = (AdCore) value;
                if (adapter instanceof FeedAdapter) {
                    ((FeedAdapter) adapter).setFeedAdListener(null);
                } else {
                    adapter.setAdListener(null);
                }
                adapter.innerDestroy();
            }
        }
    }

    public com.tornerel.ads.core.api.listener.newapi.AdListener getAdListener() {
        return mNewAdListener;
    }

    public IAdUnit getAdUnit() {
        return mAdUnit;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public abstract AdType getAdType();

    @Nullable
    public List<T> getAdapterList() {
        List<T> adapters = null;
        if (mMediator != null) {
            CacheFirstMediator<T> mediator = (CacheFirstMediator<T>) mMediator;
            adapters = mediator.filterAdapters(new AllAdapterFilter<T>(mediator));
        }
        return adapters;
    }

    @Nullable
    public BannerAdSize getBannerAdSize() {
        // The locally set size wins; the config's size is used only when none was set.
        BannerAdSize adSize = mAdSize;
        if (adSize == null && mAdUnit != null) {
            adSize = mAdUnit.getBannerAdSize();
        }
        return adSize;
    }

    public AdSize getExpressAdSize() {
        return mAdConfig.getExpressAdSize();
    }

    public LineItemFilter getLineItemFilter() {
        return mLineItemFilter;
    }

    public NetworkConfigs getNetworkConfigs() {
        return mNetworkConfigs;
    }

    public abstract void setMediatorListener(Mediator<T> mediator);

    public AdListener getOldAdListener() {
        return mAdListener;
    }

    /**
     * Returns a copy typed as AdCore, or null when there is no mediator.
     */
    public List<AdCore> getRaList() {
        List<T> raList = getReadyAdapterList();
        return raList != null ? new ArrayList<AdCore>(raList) : null;
    }

    @Nullable
    public T getReadyAdapter() {
        return mMediator != null ? mMediator.getReadyAdapter() : null;
    }

    @Nullable
    public List<T> getReadyAdapterList() {
        List<T> adapters = null;
        if (mMediator != null) {
            CacheFirstMediator<T> mediator = (CacheFirstMediator<T>) mMediator;
            adapters = mediator.filterAdapters(new ReadyAdapterFilter<T>(mediator));
        }
        return adapters;
    }

    public ILineItem getReadyLineItem() {
        T readyAdapter = getReadyAdapter();
        if (readyAdapter == null) {
            return null;
        }
        return readyAdapter.getLineItem();
    }

    public boolean isLoading() {
        return mMediator != null && ((CacheFirstMediator) mMediator).loading;
    }

    public boolean isMuted() {
        return mAdConfig.isMuted();
    }

    /**
     * Every call sends a readiness event as a side effect, whether or not an ad is ready.
     */
    public boolean isReady() {
        T readyAdapter = null;
        if (mMediator != null) {
            readyAdapter = mMediator.getReadyAdapter();
        }
        boolean result = readyAdapter != null;
        trackReady(result, readyAdapter);
        return result;
    }

    public void loadAd() {
        if (mIsDestroyed) {
            LogUtil.d(TAG, "Ad is destroyed");
            return;
        }
        // A second loadAd() while loading is ignored, except for the auto-load mediator, which may
        // be asked to load again.
        if (isLoading() && !(mMediator instanceof AutoLoadMediator)) {
            LogUtil.d(TAG, "Is Loading");
            return;
        }
        // The start is reported before the SDK, app id and unit id checks, so a request rejected
        // by those checks is still reported as started and then failed.
        reportAdUnitStart();
        // The failure events measure their spent time from this point; retries keep the same
        // start, so a failure after two retries includes their 10 s of delay.
        mStartLoadTime = System.currentTimeMillis();
        if (!TorneRelAds.getDefault().isInited()) {
            reportAdFailedToLoad(AdError.INVALID_REQUEST(), "Sdk hasn't been initialized");
            return;
        } else if (TextUtils.isEmpty(TorneRelAds.getDefault().getAppId())) {
            reportAdFailedToLoad(AdError.INVALID_REQUEST(), "AppId is empty");
            return;
        } else if (TextUtils.isEmpty(mAdUnitId)) {
            reportAdFailedToLoad(AdError.INVALID_REQUEST(), "AdUnitId is empty");
            return;
        }
        loadAdImpl(false); // 第一次加载
    }

    @Override
    public void onAdClicked(final String lineItemId) { // convert to UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdClicked();
                    } else if (mNewAdListener != null) {
                        // The new listener gets the matching line item; this assumes a config is
                        // present once ads report events.
                        ILineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        mNewAdListener.onAdClicked(lineItem);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAdClosed(final String lineItemId) { // convert to UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdClosed();
                    } else if (mNewAdListener != null) {
                        ILineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        mNewAdListener.onAdClosed(lineItem);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
        // This tracking call runs on the calling thread and is not posted, so it can happen before
        // the listener sees the close.
        TorneRelAdsTracker.getInstance().trackAdUnitClosed(mAdUnit);
    }

    @Override
    public void onAdFailedToLoad(String lineItemId, final AdError error) {
        LogUtil.e(TAG, "***** Notify AdUnit Failed To Load ***** Error is:\n" + error);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The subclass hook runs first and on its own guard, so an exception there
                    // still lets the listener be told.
                    BaseAdLoader.this.onAdFailedToLoad(error);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdFailedToLoad(error);
                    } else if (mNewAdListener != null) {
                        mNewAdListener.onAdFailedToLoad(error);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAdLoaded(final String lineItemId) { // convert to UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseAdLoader.this.onAdLoaded();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdLoaded();
                    } else if (mNewAdListener != null) {
                        ILineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        mNewAdListener.onAdLoaded(lineItem);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAdShown(final String lineItemId) { // convert to UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseAdLoader.this.onAdShown();
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdShown();
                    } else if (mNewAdListener != null) {
                        ILineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        mNewAdListener.onAdShown(lineItem);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onAdFailedToLoad(AdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdShown() {
    }

    /**
     * On the main thread the runnable runs at once, inside the caller; from any other thread it is
     * posted and runs later.
     */
    public void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    r.run();
                }
            });
        }
    }

    public void setAdListener(AdListener listener) {
        // The two listener setters exclude each other: setting one clears the other, and callbacks
        // go to the old listener first.
        mAdListener = listener;
        mNewAdListener = null;
    }

    public void setAdUnitId(String mAdUnitId) {
        // Null becomes the empty string, so loadAd() then fails with "AdUnitId is empty".
        if (mAdUnitId == null) mAdUnitId = "";
        this.mAdUnitId = mAdUnitId;
        // The earlier id suffix, from the first underscore on, is removed so the tag holds only
        // the current id; for example, a tag of "Banner" becomes "Banner_" followed by the
        // shortened id.
        if (TAG.contains("_")) {
            TAG = TAG.substring(0, TAG.indexOf("_"));
        }
        TAG = TAG.concat("_").concat(AdUnitConfig.truncateId(mAdUnitId));
        AdCacheManager.getInstance().addAd(getAdType(), AdUnitConfig.create(mAdUnitId, getAdType()), false);
        LogUtil.d(TAG, "InitAd");
    }

    public void setBannerAdSize(BannerAdSize bannerAdSize) {
        // A null, SMART_BANNER or UNKNOWN size is ignored and the earlier size, if any, is kept.
        if (bannerAdSize == null) {
            LogUtil.e(TAG, "setBannerAdSize is null, use web config");
        } else if (bannerAdSize == BannerAdSize.SMART_BANNER) {
            LogUtil.e(TAG, "setBannerAdSize, SMART_BANNER is deprecated, use web config");
        } else if (bannerAdSize == BannerAdSize.UNKNOWN) {
            LogUtil.e(TAG, "setBannerAdSize, UNKNOWN is invalid, use web config");
        } else {
            mAdSize = bannerAdSize;
            LogUtil.d(TAG, "setBannerAdSize: " + bannerAdSize.name());
        }
    }

    public void setExpressAdSize(AdSize size) {
        mAdConfig.setExpressAdSize(size);
    }

    public void setLineItemFilter(LineItemFilter filter) {
        if (filter != null) {
            // Only a non-null filter logs the warning; null returns to the default filter when the
            // mediator is first created.
            LogUtil.e(TAG, "Attention! setLineItemFilter() is for local test use");
        }
        mLineItemFilter = filter;
    }

    public void setMuted(boolean isMuted) {
        mAdConfig.setMuted(isMuted);
    }

    public void setNetworkConfigs(NetworkConfigs configs) {
        mNetworkConfigs = configs;
    }

    public void setReuseAdapter(boolean reuse) {
        mReuseAdapter = reuse;
    }

    public void setAdListener(com.tornerel.ads.core.api.listener.newapi.AdListener mAdListener) {
        this.mNewAdListener = mAdListener;
        this.mAdListener = null;
    }

    @NonNull
    public abstract MediatorListener.AdapterConfig createAdapter(LineItemConfig lineItem);
}
