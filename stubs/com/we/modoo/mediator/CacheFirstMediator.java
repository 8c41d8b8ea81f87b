/*
 * Stand-in for the ad SDK's cache-first mediator: has the loader create an adapter for each line
 * item of the unit, loads them one at a time in priority order until one is ready, and passes
 * every adapter event on to the tracker and to the loader.
 */
package com.we.modoo.mediator;

import android.os.Handler;
import android.os.Looper;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;
import com.tornerel.ads.core.api.tracker.InnerTrackItem;
import com.tornerel.ads.core.api.tracker.SimpleTrackerListener;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.we.modoo.ad.BaseAdLoader;
import com.we.modoo.adapter.AdCore;
import com.we.modoo.config.AdUnitConfig;
import com.we.modoo.config.LineItemConfig;
import com.we.modoo.frequency.FrequencyController;
import com.we.modoo.listener.AdEventListener;
import com.we.modoo.listener.RewardedVideoListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class CacheFirstMediator<T extends AdCore> implements Mediator<T>, AdEventListener, RewardedVideoListener {
    public final String tag;
    public final AdUnitConfig adUnit;
    public final LineItemFilter filter;
    public MediatorListener listener;
    public AdEventListener eventListener;
    /** The loader that creates the adapters and hears their events. */
    public BaseAdLoader adapter;
    public Runnable pendingTask;
    public boolean loading;
    public final Map<String, T> adapterMap = new LinkedHashMap<>();
    public final Map<String, T> cachedAdapterMap = new LinkedHashMap<>();
    private final List<LineItemConfig> mQueue = new ArrayList<>();

    public CacheFirstMediator(AdUnitConfig adUnit, LineItemFilter filter, MediatorListener listener) {
        this.adUnit = adUnit;
        this.filter = filter;
        this.listener = listener;
        tag = "Mediator_" + adUnit.shortId();
    }

    @Override
    public void start() {
        List<LineItemConfig> lineItems = adUnit.filterLineItems(filter);
        Collections.sort(lineItems);
        mQueue.clear();
        mQueue.addAll(lineItems);
        loading = true;
        loadNext(null);
    }

    @SuppressWarnings("unchecked")
    private void loadNext(AdError lastError) {
        while (!mQueue.isEmpty()) {
            LineItemConfig lineItem = mQueue.remove(0);
            T ad = adapterMap.get(lineItem.mediationId);
            if (ad == null) {
                MediatorListener.AdapterConfig config = adapter.createAdapter(lineItem);
                if (config.adapter == null) {
                    LogUtil.e(tag, "createAdapter: " + config.error);
                    lastError = config.error;
                    continue;
                }
                ad = (T) config.adapter;
                ad.setAdListener(this);
                adapterMap.put(lineItem.mediationId, ad);
            }
            if (ad.innerIsReady()) {
                loading = false;
                return;
            }
            if (ad.innerLoadAd()) {
                TorneRelAdsTracker.getInstance().trackAdRequest(InnerTrackItem.create().setLineItem(lineItem)
                        .setLineItemRequestId(ad.getLineItemRequestId()).setAdUnitRequestId(ad.getAdUnitRequestId()));
                return;
            }
        }
        loading = false;
        adapter.onAdFailedToLoad("", lastError != null ? lastError : AdError.INTERNAL_ERROR().innerMessage("No line item could load"));
    }

    @Override
    public T getReadyAdapter() {
        for (T ad : adapterMap.values()) {
            if (ad.innerIsReady()) {
                return ad;
            }
        }
        return null;
    }

    public List<T> filterAdapters(AllAdapterFilter<T> adapterFilter) {
        List<T> list = new ArrayList<>();
        for (T ad : adapterMap.values()) {
            if (adapterFilter.accept(ad)) {
                list.add(ad);
            }
        }
        return list;
    }

    private void track(String lineItemId, BiConsumer<SimpleTrackerListener, TrackerInfo> event) {
        TorneRelAdsTracker.getInstance().track(adUnit.findLineItem(lineItemId), null, event);
    }

    @Override
    public void onAdLoaded(String lineItemId) {
        loading = false;
        track(lineItemId, SimpleTrackerListener::onAdLoaded);
        adapter.onAdLoaded(lineItemId);
    }

    /** A failed line item hands on to the next one; the loader hears of it once none is left. */
    @Override
    public void onAdFailedToLoad(String lineItemId, final AdError error) {
        track(lineItemId, SimpleTrackerListener::onAdFailedToLoad);
        if (loading) {
            pendingTask = () -> loadNext(error);
            TaskRunner.post(pendingTask);
        }
    }

    @Override
    public void onAdShown(String lineItemId) {
        FrequencyController.getInstance().onShown(adUnit.findLineItem(lineItemId));
        track(lineItemId, SimpleTrackerListener::onAdShown);
        adapter.onAdShown(lineItemId);
    }

    @Override
    public void onAdClicked(String lineItemId) {
        track(lineItemId, SimpleTrackerListener::onAdClicked);
        adapter.onAdClicked(lineItemId);
    }

    @Override
    public void onAdClosed(String lineItemId) {
        track(lineItemId, SimpleTrackerListener::onAdClosed);
        adapter.onAdClosed(lineItemId);
    }

    @Override
    public void onVideoStarted3(String lineItemKey) {
        track(lineItemKey, SimpleTrackerListener::onVideoStarted);
        ((RewardedVideoListener) adapter).onVideoStarted3(lineItemKey);
    }

    @Override
    public void onVideoCompleted3(String lineItemKey) {
        track(lineItemKey, SimpleTrackerListener::onVideoCompleted);
        ((RewardedVideoListener) adapter).onVideoCompleted3(lineItemKey);
    }

    @Override
    public void onRewarded3(String lineItemKey, RewardedVideoAd.RewardItem reward) {
        track(lineItemKey, SimpleTrackerListener::onRewarded);
        ((RewardedVideoListener) adapter).onRewarded3(lineItemKey, reward);
    }

    @Override
    public void onRewardFailed3(String lineItemKey) {
        track(lineItemKey, SimpleTrackerListener::onRewardFailed);
        ((RewardedVideoListener) adapter).onRewardFailed3(lineItemKey);
    }

    public static class TaskRunner {
        private static final Handler sHandler = new Handler(Looper.getMainLooper());

        public static void post(Runnable task) {
            sHandler.post(task);
        }

        public static void cancel(Runnable task) {
            if (task != null) {
                sHandler.removeCallbacks(task);
            }
        }
    }
}
