/*
 * Stand-in for the TorneRel ad SDK's event tracker: logs the ad-unit events and hands each line
 * item event to the registered listeners.
 */
package com.tornerel.ads.core.api.tracker;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.we.modoo.config.AdUnitConfig;
import com.we.modoo.config.LineItemConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class TorneRelAdsTracker {
    private static final String TAG = "TorneRelAdsTracker";
    private static final TorneRelAdsTracker sInstance = new TorneRelAdsTracker();
    private final List<SimpleTrackerListener> mListeners = new CopyOnWriteArrayList<>();

    public static TorneRelAdsTracker getInstance() {
        return sInstance;
    }

    public void registerListener(SimpleTrackerListener listener) {
        mListeners.add(listener);
    }

    public void trackAdUnitRequest(AdUnitConfig adUnit) {
        LogUtil.d(TAG, "adUnit request: " + adUnit.adUnitId + ", requestId: " + adUnit.requestId);
    }

    public void trackAdUnitFailedToLoad(AdUnitConfig adUnit, AdError error) {
        LogUtil.d(TAG, "adUnit failed: " + adUnit.adUnitId + ", " + error);
    }

    public void trackAdUnitClosed(AdUnitConfig adUnit) {
        LogUtil.d(TAG, "adUnit closed: " + (adUnit != null ? adUnit.adUnitId : ""));
    }

    public void trackAdRequest(InnerTrackItem item) {
        track(item.lineItem, null, SimpleTrackerListener::onAdRequest);
    }

    /** Hands one line item event to every listener; a throwing listener does not stop the rest. */
    public void track(LineItemConfig lineItem, AdContentInfo info, BiConsumer<SimpleTrackerListener, TrackerInfo> event) {
        TrackerInfo trackerInfo = new TrackerInfo(lineItem, info);
        for (SimpleTrackerListener listener : mListeners) {
            try {
                event.accept(listener, trackerInfo);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }
}
