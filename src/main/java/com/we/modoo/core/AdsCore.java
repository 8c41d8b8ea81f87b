package com.we.modoo.core;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.tracker.custom.EventCallback;
import com.we.modoo.report.ReportConfig;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The ad SDK's running instance as the event reporting sees it.
 */
public class AdsCore extends TorneRelAds {
    /** Custom trackers that hear every ad event. */
    public final CopyOnWriteArraySet<EventCallback> eventCallbacks = new CopyOnWriteArraySet<>();

    /** Where ad events are queued for upload; none is set by default. */
    public ReportConfig reportConfig;
}
