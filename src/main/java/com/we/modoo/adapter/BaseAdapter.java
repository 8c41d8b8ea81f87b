/*
 * Drives one ad line item through optional header bidding and then loading, and keeps its progress
 * in a UnifiedAdStatus. Callers enter through innerHeaderBidding and innerLoadAd. Each checks
 * eligibility, stamps status times and request ids, then posts the network work to a main-looper
 * handler that also arms a timeout message. Network callbacks return through
 * mHeaderBiddingListener and mAdListener to the notify methods, which cancel the pending timeout,
 * update status and forward to the inner listeners keyed by mediationId. Subclasses supply loadAd
 * and destroy, and may override hooks such as headerBidding, isReady, getLifecycleListener and the
 * win/loss notices.
 */
package com.we.modoo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tornerel.ads.core.api.ad.config.AdConfig;
import com.tornerel.ads.core.api.ad.lifecycle.LifecycleListener;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.listener.HeaderBiddingListener;
import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.LoadMode;
import com.tornerel.ads.core.api.tracker.InnerTrackItem;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.core.internal.bid.BidWinNotice;
import com.we.modoo.config.LineItemConfig;
import com.we.modoo.util.StringHelper;
import com.we.modoo.listener.AdEventListener;
import com.we.modoo.listener.InnerHeaderBiddingListener;
import com.we.modoo.lifecycle.LifecycleManager;

import java.lang.ref.WeakReference;
import java.util.UUID;

public abstract class BaseAdapter extends AdCore {

    /**
     * Message codes handled by TimeoutHandler. Sending one with a delay arms a timeout, and
     * removeMessages in the matching result path disarms it.
     */
    private final static int MSG_LOAD_TIMEOUT = 0x1002;
    private final static int MSG_HEADER_BIDDING_TIMEOUT = 0x1003;

    /**
     * Defaults to the runtime subclass name, so logs name the concrete adapter. setTag runs first
     * in the constructor, before any logging.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * The constructor casts the given ILineItem, so any other ILineItem implementation throws
     * ClassCastException there.
     */
    public LineItemConfig mLineItem;

    public Context mContext;

    public AdListener mAdListener;

    public String mSceneId;

    private String mLineItemRequestId;
    private String mAdUnitRequestId;

    private NetworkConfigs mNetworkConfigs;

    private HeaderBiddingListener mHeaderBiddingListener;

    private AdConfig mAdConfig;

    /**
     * Per-adapter state codes, timestamps and retry intervals. Every readiness and eligibility
     * check reads it through getStatus.
     */
    private UnifiedAdStatus mStatus;

    public AdEventListener mInnerAdListener;

    /**
     * A TimeoutHandler bound to the main looper. Posted load, bid and destroy work runs on it, and
     * so do both timeouts.
     */
    private Handler mUIHandler;

    private InnerHeaderBiddingListener mInnerHeaderBiddingListener;

    private LifecycleListener mLifecycleListener;

    /**
     * Set by innerDestroy. The posted load runnable checks it before it registers the lifecycle
     * listener.
     */
    public boolean mIsDestroyed;

    public void setTag() {}



    /**
     * The latest bid from notifyHeaderBiddingSuccess. innerHeaderBidding clears it to null, and
     * the win/loss notices rebuild around it.
     */
    private HeaderBiddingResponse mBidResponse;
    /**
     * Allows at most one win or loss notice per bid response. notifyHeaderBiddingSuccess resets
     * it.
     */
    private boolean mHasNotifyBidResult;
    /**
     * Allows at most one show-type win notice per bid response. notifyHeaderBiddingSuccess resets
     * it.
     */
    private boolean mHasNotifyBidShow;

    /**
     * Writes the network SDK and mediation versions back into the shared line item before it is
     * logged. It then builds the status and the bridging listeners that network code reports to.
     */
    public BaseAdapter(Context context, ILineItem lineItem) {
        setTag();
        mContext = context;
        mLineItem = (LineItemConfig) lineItem;

        ((LineItemConfig) lineItem).networkSdkVersion = getNetworkSdkVersion();
        ((LineItemConfig) lineItem).mediationVersion = getMediationVersion();
        LogUtil.d(TAG, StringHelper.newMessage("LineItem is: ").append(mLineItem.describe()).toString());

        mStatus = new UnifiedAdStatus(mLineItem);

        // Joins prefix and suffix with an underscore; for example, prefix "a" and suffix "b" give
        // key "a_b". canHeaderBidding logs under this key.
        mStatus.key = mLineItem.adUnitConfig.getStatusKeyPrefix()
                .concat("_").concat(mLineItem.adUnitConfig.getStatusKeySuffix());

        mUIHandler = new TimeoutHandler(this);

        // Handed to network code through getHeaderBiddingListener. Both callbacks route to private
        // notify methods that cancel the bidding timeout.
        mHeaderBiddingListener = new HeaderBiddingListener() {
            @Override
            public void onBidFailed(AdError error) {
                notifyHeaderBiddingFailed(error);
            }

            @Override
            public void onBidSuccess(HeaderBiddingResponse bidResponse) {
                notifyHeaderBiddingSuccess(bidResponse);
            }
        };
        // Handed to network code through getListener. Each callback forwards to the public notify
        // method, so subclasses may also call those directly.
        mAdListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(AdError error) {
                notifyAdLoadFailed(error);
            }

            @Override
            public void onAdLoaded() {
                notifyAdLoaded();
            }

            @Override
            public void onAdClosed() {
                notifyAdClosed();
            }

            @Override
            public void onAdShown() {
                notifyAdShown();
            }

            @Override
            public void onAdClicked() {
                notifyAdClicked();
            }
        };
    }

    // Ad Load Logic
    private void notifyAdLoading() {
        // Called from innerLoadAd before the load is posted. State 1 plus loadStartTime mark the
        // start that getLoadSpentTime and failure timing measure from.
        LogUtil.d(TAG, "# Ad Loading");
        UnifiedAdStatus status = getStatus();
        // 1: loading
        status.setState(1);
        status.loadStartTime = System.currentTimeMillis();

    }

    public abstract void loadAd();

    public void notifyAdLoaded() {
        // Cancelling the timeout first stops a success that arrives before MaxLoadTime from being
        // reported as a timeout failure later.
        mUIHandler.removeMessages(MSG_LOAD_TIMEOUT);
        notifyAdLoadedImpl();
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdLoaded(mLineItem.mediationId);
        }
    }

    public void notifyAdLoadFailed(AdError error) {
        // TimeoutHandler sets loadTimedOut after it reports its own failure, so a real failure
        // that comes later is logged as late. The flag is then cleared.
        if (getStatus().loadTimedOut) {
            LogUtil.d(TAG, "# Ad Failed After MaxLoadTime");
        }
        mUIHandler.removeMessages(MSG_LOAD_TIMEOUT);
        getStatus().loadTimedOut = false;
        getStatus().setError(error);

        error.setLineItem(mLineItem);
        UnifiedAdStatus status = getStatus();
        // The spent time is loadEndTime minus loadStartTime as held by the status, which this
        // class does not set. For example, start 1000 and end 4000 give 3000 ms.
        error.setLineItemFailedSpentTime(status.loadEndTime - status.loadStartTime);

        LogUtil.e(TAG, StringHelper.newMessage("Load Failed, Error is:\n").append(error).toString());
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdFailedToLoad(mLineItem.mediationId, error);
        }
    }

    /**
     * Chooses among three cases. If the status was requested, this is a normal success. If it was
     * not requested but had timed out, this is a late success, which still marks the item loaded.
     * Otherwise the network loaded on its own, so it is marked auto-loaded and gets a fresh
     * request id and a tracked request.
     */
    public void notifyAdLoadedImpl() {
        if (!getStatus().isRequested()) {
            if (getStatus().loadTimedOut) {
                LogUtil.d(TAG, "# Ad Loaded After MaxLoadTime");
                getStatus().loadTimedOut = false;
                getStatus().markLoaded();
                logLoadSpentTime();
            } else {
                LogUtil.d(TAG, "# Ad Auto Request Loaded");
                getStatus().markAutoLoaded();
                generateLineItemRequestId();
                TorneRelAdsTracker.getInstance().trackAdRequest(
                        InnerTrackItem.create()
                                .setLineItem(mLineItem)
                                .setLineItemRequestId(getLineItemRequestId())
                                .setAdUnitRequestId(getAdUnitRequestId()));
            }
        } else {
            LogUtil.d(TAG, "# Ad Loaded");
            getStatus().markLoaded();
            logLoadSpentTime();
        }
    }

    public abstract void destroy();

    /**
     * State 3 marks the loaded ad as used. updatedEcpm is zeroed and the description is rebuilt to
     * match.
     */
    public void setConsumed() {
        LogUtil.d(TAG, "# setConsumed");
        // 3: consumed
        getStatus().setState(3);
        mLineItem.updatedEcpm = 0;
        mLineItem.buildDescription();
    }


    /**
     * The handler is static and holds only a weak reference, so a pending delayed message does not
     * keep a discarded adapter reachable. If the adapter was collected, the message is dropped.
     */
    public static class TimeoutHandler extends Handler {

        public WeakReference<BaseAdapter> adapterRef;

        public TimeoutHandler(BaseAdapter lineItemAdapter) {
            super(Looper.getMainLooper());
            this.adapterRef = new WeakReference<>(lineItemAdapter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BaseAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_TIMEOUT:
                    // With the default getMaxLoadTime this reports "# TimeOut After MaxLoadTime:
                    // 30s".
                    adapter.notifyAdLoadFailed(AdError.TIMEOUT()
                            .appendError(StringHelper.newMessage("# TimeOut After MaxLoadTime: ")
                                    .append(adapter.getMaxLoadTime())
                                    .append("s")
                                    .toString()));
                    // This runs after notifyAdLoadFailed because that method clears loadTimedOut.
                    // In the other order the flag would end false, and late results would not be
                    // recognised.
                    adapter.getStatus().loadTimedOut = true;
                    break;
                case MSG_HEADER_BIDDING_TIMEOUT:
                    adapter.notifyHeaderBiddingFailed(AdError.TIMEOUT()
                            .appendError(StringHelper.newMessage("# TimeOut After MaxHeaderBiddingTime: ")
                                    .append(adapter.getMaxHeaderBiddingTime())
                                    .append("s")
                                    .toString()));
                    break;
            }
        }
    }

    // Ad Show Logic
    public void setShow() {
        LogUtil.d(TAG, "# setShow");
        UnifiedAdStatus status = getStatus();
        status.showTime = System.currentTimeMillis();
    }

    public void setCallShow() {
        LogUtil.d(TAG, "# setCallShow");
        UnifiedAdStatus status = getStatus();
        status.callShowTime = System.currentTimeMillis();
    }

    /**
     * Applies only to header-bidding items, and only once per bid response. A throw from the
     * subclass hook is caught so show handling carries on.
     */
    private void notifyHeaderBiddingWinShow() {
        if (!mLineItem.headerBidding) {
            return;
        }
        if (mHasNotifyBidShow) {
            return;
        }
        mHasNotifyBidShow = true;
        BidWinNotice notice = BidWinNotice.Builder(BidWinNotice.WinType.SHOW)
                .setBidResponse(mBidResponse)
                .build();

        LogUtil.d(TAG, StringHelper.newMessage("NotifyHeaderBiddingWin: ")
                .append(notice).toString());
        try {
            notifyHeaderBiddingWin(notice);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * A show first sends the show-type win notice, then forwards to the inner listener.
     */
    public void notifyAdShown() {
        notifyHeaderBiddingWinShow();
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdShown(mLineItem.mediationId);
        }
    }

    public void notifyAdClicked() {
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdClicked(mLineItem.mediationId);
        }
    }

    public void notifyAdClosed() {
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdClosed(mLineItem.mediationId);
        }
    }

    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
        mNetworkConfigs = networkConfigs;
    }

    public NetworkConfigs getNetworkConfigs() {
        return mNetworkConfigs;
    }

    /**
     * A null or empty scene id is ignored and the previous value is kept.
     */
    public void setSceneId(String sceneId) {
        if (!TextUtils.isEmpty(sceneId)) {
            mSceneId = sceneId;
            StringHelper.logConcat("setSceneId: ", mSceneId, TAG);
        }
    }

    public void generateLineItemRequestId() {
        // A random UUID in lowercase, newly made for each load, bid or auto-load.
        mLineItemRequestId =  UUID.randomUUID().toString().toLowerCase();
        StringHelper.logMessage(StringHelper.newMessage("LineItem RequestId is: "),
                mLineItemRequestId, TAG);

    }

    public void logLoadSpentTime() {
        long time = getStatus().getLoadSpentTime();
        // Converts milliseconds to seconds; for example, 2500 ms logs as 2.5s.
        float second = ((float) time) / 1000;
        LogUtil.d(TAG, StringHelper.newMessage("Load Success SpentTime is ")
                .append(second).append("s").toString());
    }

    /**
     * Returns null when no configs were set. The OrGlobal variant falls back to the global network
     * config instead.
     */
    public <C> C getNetworkConfig(Class<C> configClass) {
        return mNetworkConfigs != null ? mNetworkConfigs.getNetworkConfig(configClass) : null;
    }

    public <C> C getNetworkConfigOrGlobal(Class<C> configClass) {
        return mNetworkConfigs != null ? mNetworkConfigs.getNetworkConfigOrGlobal(configClass)
                : NetworkConfigs.getGlobalNetworkConfig(configClass);
    }

    /**
     * A header-bidding item may load only once its bid is ready. Every item also needs to be not
     * already ready and to pass the status check.
     */
    public boolean canLoad() {
        if (mLineItem.headerBidding) {
            return innerIsHeaderBiddingReady() && !innerIsReady() && getStatus().canLoad();
        }
        return !innerIsReady() && getStatus().canLoad();
    }

    public HeaderBiddingListener getHeaderBiddingListener() {
        return mHeaderBiddingListener;
    }

    public AdListener getListener() {
        return mAdListener;
    }

    //// header bidding
    private void notifyHeaderBiddingSuccess(HeaderBiddingResponse bidResponse) {
        // Cancels the bidding timeout and stores the response. It also resets both notify flags so
        // this response can get its own win/loss and show notices.
        mUIHandler.removeMessages(MSG_HEADER_BIDDING_TIMEOUT);
        mBidResponse = bidResponse;
        mHasNotifyBidResult = false;
        mHasNotifyBidShow = false;
        LogUtil.d(TAG, "HeaderBidding Success: " + bidResponse);
        UnifiedAdStatus status = getStatus();
        // 2: header bidding succeeded
        status.headerBiddingState = 2;
        status.headerBiddingSuccessTime = System.currentTimeMillis();
        if (mInnerHeaderBiddingListener != null) {
            mInnerHeaderBiddingListener.onHeaderBiddingSuccess(mLineItem.mediationId, bidResponse);
        }
        status = getStatus();
        long spentTime = status.headerBiddingSuccessTime - status.headerBiddingStartTime;
        LogUtil.d(TAG, StringHelper.newMessage("HeaderBidding Success SpentTime is ")
                .append(spentTime).append("ms").toString());
        // In SHUFFLE load mode a successful bid starts loading at once. In other modes loading
        // waits for a separate innerLoadAd call.
        if (mLineItem.adUnitConfig.loadMode.getMode() == LoadMode.Mode.SHUFFLE) {
            innerLoadAd();
        }
    }

    private void notifyHeaderBiddingFailed(AdError error) {
        mUIHandler.removeMessages(MSG_HEADER_BIDDING_TIMEOUT);
        UnifiedAdStatus status = getStatus();
        status.setError(error);
        // 0: header bidding failed
        status.headerBiddingState = 0;
        status.headerBiddingFailTime = System.currentTimeMillis();
        error.setLineItem(mLineItem);
        status = getStatus();
        // Time spent runs from bid start to failure; for example, started at 1000 and failed at
        // 1800 gives 800 ms.
        error.setLineItemFailedSpentTime(status.headerBiddingFailTime - status.headerBiddingStartTime);
        LogUtil.e(TAG, StringHelper.newMessage("HeaderBidding Failed, Error is:\n").append(error).toString());
        if (mInnerHeaderBiddingListener != null) {
            mInnerHeaderBiddingListener.onHeaderBiddingFailed(mLineItem.mediationId, error);
        }
    }

    /**
     * Stamps loadStartTime as well as the bid start. notifyAdLoading overwrites loadStartTime
     * later if a load follows.
     */
    private void notifyHeaderBidding() {
        LogUtil.d(TAG, "HeaderBidding...");
        UnifiedAdStatus status = getStatus();
        status.loadStartTime = System.currentTimeMillis();
        // 1: header bidding in progress
        status.headerBiddingState = 1;
        status.headerBiddingStartTime = System.currentTimeMillis();
    }

    private void setHeaderBiddingConsumed() {
        // 3: header bidding result consumed
        getStatus().headerBiddingState = 3;
    }

    /**
     * If the subclass hook throws, ready stays true and the result falls back to the status check
     * alone.
     */
    @Override
    public boolean innerIsHeaderBiddingReady() {
        boolean ready = true;
        try {
            ready = isHeaderBiddingReady();
        } catch (Exception | Error ignored) {
        }

        return getStatus().isHeaderBiddingReady() && ready;
    }

    public void headerBidding() {
    }

    public boolean isHeaderBiddingReady() {
        return true;
    }

    /**
     * Refuses when an ad or bid is already ready, or when the status is requested or ready.
     * Otherwise all three retry intervals must have passed, and no bid may be in progress or
     * ready.
     */
    public boolean canHeaderBidding() {
        if (innerIsReady() || innerIsHeaderBiddingReady()) {
            return false;
        }
        UnifiedAdStatus status = getStatus();
        if (status.isRequested() || status.isReady()) {
            return false;
        }
        String tag = "canHeaderBidding";
        // Each interval must have strictly elapsed since the last error, no-fill or invalid event
        // of that kind; with interval checks off, each passes.
        boolean hasPassErrorInterval = status.intervalCheckEnabled
                ? System.currentTimeMillis() - status.lastErrorTime > status.errorInterval: true;
        boolean hasPassNoFillInterval = status.intervalCheckEnabled
                ? System.currentTimeMillis() - status.lastNoFillTime > status.noFillInterval: true;
        boolean hasPassInvalidInterval = status.intervalCheckEnabled
                ? System.currentTimeMillis() - status.lastInvalidTime > status.invalidInterval: true;
        // State 1 is set by notifyHeaderBidding when a bid starts.
        boolean isLoading = status.headerBiddingState == 1;
        boolean isReady = status.isHeaderBiddingReady();
        StringHelper.logMessage(StringHelper.newMessage(tag)
                .append(" check, hasPassErrorInterval ")
                .append(status.errorInterval)
                .append("ms: ")
                .append(hasPassErrorInterval)
                .append(", hasPassNoFillInterval ")
                .append(status.noFillInterval)
                .append("ms: ")
                .append(hasPassNoFillInterval)
                .append(", hasPassInvalidInterval ")
                .append(status.invalidInterval)
                .append("ms: ")
                .append(hasPassInvalidInterval)
                .append(", isLoading: ")
                .append(isLoading)
                .append(", isReady: ")
                .append(isReady)
                .append(", LineItem: "), status.lineItem.description, status.key);
        return hasPassErrorInterval && hasPassNoFillInterval
                && hasPassInvalidInterval && !isLoading && !isReady;
    }

    public void notifyHeaderBiddingLoss(BidLossNotice notice) {
    }

    public void notifyHeaderBiddingWin(BidWinNotice notice) {
    }


    /////// innerApi

    @Override
    public ILineItem getLineItem() {
        return mLineItem;
    }

    @Override
    public String getLineItemRequestId() {
        return mLineItemRequestId;
    }

    @Override
    public String getAdUnitRequestId() {
        return mAdUnitRequestId;
    }

    private void setAdUnitRequestId(String id) {
        mAdUnitRequestId = id;
    }

    @Override
    public String getSceneId() {
        return mSceneId;
    }

    @Override
    public UnifiedAdStatus getStatus() {
        return mStatus;
    }

    /**
     * If isReady throws, the result falls back to the status alone, as in
     * innerIsHeaderBiddingReady.
     */
    @Override
    public boolean innerIsReady() {
        boolean ready = true;
        try {
            ready = isReady();
        } catch (Exception | Error ignored) {

        }
        return getStatus().isReady() && ready;
    }

    public boolean isReady() {
        return true;
    }

    @Override
    public boolean innerCanHeaderBidding() {
        return canHeaderBidding();
    }

    @Override
    public boolean innerCanLoad() {
        return canLoad();
    }

    /**
     * The lifecycle listener is removed at once, while destroy runs later on the main looper.
     * mIsDestroyed is set before that posted destroy runs.
     */
    @Override
    public void innerDestroy() {
        LogUtil.d(TAG, "# Destroy");
        LifecycleManager lifecycleManager = LifecycleManager.getInstance();
        if (mLifecycleListener != null) {
            lifecycleManager.listeners.remove(mLifecycleListener);
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    destroy();
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }

            }
        });
        mIsDestroyed = true;
    }

    @Override
    public void setAdListener(AdEventListener adListener) {
        mInnerAdListener = adListener;
    }

    @Override
    public void setHeaderBiddingListener(InnerHeaderBiddingListener headerBiddingListener) {
        mInnerHeaderBiddingListener = headerBiddingListener;
    }

    /**
     * Returns true as soon as work is scheduled, not when the ad has loaded. Header-bidding items
     * keep the request ids generated in innerHeaderBidding; other items get new ones here.
     */
    @Override
    public boolean innerLoadAd() {
        if (canLoad()) {
            LogUtil.d(TAG, mLineItem.headerBidding ? "# Load Ad From HeaderBidding" : "# Load Ad");
            notifyAdLoading();
            if (!mLineItem.headerBidding) {
                generateLineItemRequestId();
                setAdUnitRequestId(mLineItem.adUnitConfig.requestId);
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The lifecycle listener is fetched lazily on the first load and reused
                        // afterwards. It is registered only if the adapter has not been destroyed.
                        if (mLifecycleListener == null) {
                            mLifecycleListener = getLifecycleListener();
                        }
                        if (mLifecycleListener != null) {
                            LifecycleManager lifecycleManager = LifecycleManager.getInstance();
                            LifecycleListener listener = mLifecycleListener;
                            if (listener != null && !mIsDestroyed) {
                                lifecycleManager.listeners.add(listener);
                            }
                        }
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                    try {
                        getStatus().loadTimedOut = false;
                        // The timeout delay is in milliseconds, so the default 30 s becomes 30000
                        // ms.
                        mUIHandler.sendEmptyMessageDelayed(MSG_LOAD_TIMEOUT, getMaxLoadTime() * 1000);
                        // State 3 is set for every item, bidding or not. Only the log line depends
                        // on headerBidding.
                        setHeaderBiddingConsumed();
                        if (mLineItem.headerBidding) {
                            LogUtil.d(TAG, "# setHeaderBiddingConsumed");
                        }
                        loadAd();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Ignored for items without header bidding, without a stored response, or once a win or loss
     * has already been sent. The stored response is combined with the caller's win type and beat
     * price.
     */
    @Override
    public void innerNotifyHeaderBiddingWin(BidWinNotice notice) {
        if (!mLineItem.headerBidding || mBidResponse == null
                || mHasNotifyBidResult) {
            return;
        }
        mHasNotifyBidResult = true;
        BidWinNotice win = BidWinNotice.Builder(notice.getWinType())
                .setBidResponse(mBidResponse)
                .setBeatPrice(notice.getBeatPrice())
                .build();
        LogUtil.d(TAG, StringHelper.newMessage("NotifyHeaderBiddingWin: ")
                .append(win).toString());
        try {
            notifyHeaderBiddingWin(win);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the old response so a late win/loss cannot reuse it. It stamps status and request
     * ids, then posts the bidding timeout (10 s by default) and headerBidding on the main looper.
     */
    @Override
    public boolean innerHeaderBidding() {
        if (canHeaderBidding()) {
            mBidResponse = null;
            LogUtil.d(TAG, "Can HeaderBidding");
            notifyHeaderBidding();
            generateLineItemRequestId();
            setAdUnitRequestId(mLineItem.adUnitConfig.requestId);
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mUIHandler.sendEmptyMessageDelayed(MSG_HEADER_BIDDING_TIMEOUT, getMaxHeaderBiddingTime() * 1000);
                        headerBidding();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Guarded like the win notice. A loss also sets header bidding state 3, so the lost bid no
     * longer counts as ready.
     */
    @Override
    public void innerNotifyHeaderBiddingLoss(BidLossNotice notice) {
        if (!mLineItem.headerBidding || mBidResponse == null
                || mHasNotifyBidResult) {
            return;
        }
        mHasNotifyBidResult = true;
        BidLossNotice loss = BidLossNotice.Builder(notice.getLossType())
                .setBidResponse(mBidResponse)
                .setWinnerPrice(notice.getWinnerPrice())
                .build();
        LogUtil.d(TAG, StringHelper.newMessage("NotifyHeaderBiddingLoss: ")
                .append(notice).toString());
        // 3: header bidding result consumed
        getStatus().headerBiddingState = 3;
        try {
            notifyHeaderBiddingLoss(loss);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public void setAdConfig(AdConfig config) {
        mAdConfig = config;
    }

    public AdConfig getAdConfig() {
        return mAdConfig;
    }

    @Override
    public Object getNetworkAd() {
        return null;
    }

    @Override
    public String getNetworkSdkVersion() {
        return "";
    }

    @Override
    public String getMediationVersion() {
        return "";
    }

    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Picks the content getter that matches the concrete adapter type. It never returns null: an
     * unmatched type or a throw gives an empty AdContentInfo, and the network ad is attached in
     * any case.
     */
    public AdContentInfo getAdContentInfo() {
        AdContentInfo info = null;
        try {
            if (this instanceof BannerAdapter) {
                info = ((BannerAdapter) this).innerGetBannerData();
            } else if (this instanceof InterstitialAdapter) {
                info = ((InterstitialAdapter) this).innerGetInterstitialData();
            } else if (this instanceof FeedAdapter) {
                info = ((FeedAdapter) this).innerGetFeedData(null);
            } else if (this instanceof RewardedVideoAdapter) {
                info = ((RewardedVideoAdapter) this).innerGetRewardedVideoData();
            } else if (this instanceof NativeAdapter) {
                info = ((NativeAdapter) this).innerGetNativeData();
            }
        } catch (Exception | Error ignored) {
        } finally {
            if (info == null) {
                info = new AdContentInfo();
            }
            try {
                info.setNetworkAd(getNetworkAd());
            } catch (Exception | Error ignored) {}
        }
        return info;
    }

    /**
     * Orders adapters by line item priority. The other adapter's line item must also be a
     * LineItemConfig.
     */
    @Override
    public int compareTo(@NonNull AdCore adapter) {
        return mLineItem.compareByPriority((LineItemConfig) adapter.getLineItem());
    }

    /**
     * In seconds; it is multiplied by 1000 when the bidding timeout is armed. Subclasses may
     * override it.
     */
    public int getMaxHeaderBiddingTime() {
        return 10;
    }

    /**
     * In seconds; it is multiplied by 1000 when the load timeout is armed. Subclasses may override
     * it.
     */
    public int getMaxLoadTime() {
        return 30;
    }

    public int getNetworkId() {
        return mLineItem.network.getNetworkId();
    }
}
