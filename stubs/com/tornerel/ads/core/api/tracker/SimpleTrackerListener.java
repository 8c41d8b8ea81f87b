/*
 * Stand-in for the TorneRel ad SDK's tracker listener; each event does nothing unless overridden.
 */
package com.tornerel.ads.core.api.tracker;

public class SimpleTrackerListener {
    public void onAdRequest(TrackerInfo info) {
    }

    public void onAdLoaded(TrackerInfo info) {
    }

    public void onAdFailedToLoad(TrackerInfo info) {
    }

    public void onAdCallShow(TrackerInfo info) {
    }

    public void onAdShown(TrackerInfo info) {
    }

    public void onAdClicked(TrackerInfo info) {
    }

    public void onAdClosed(TrackerInfo info) {
    }

    public void onVideoStarted(TrackerInfo info) {
    }

    public void onVideoCompleted(TrackerInfo info) {
    }

    public void onRewarded(TrackerInfo info) {
    }

    public void onRewardFailed(TrackerInfo info) {
    }
}
