/*
 * Finishes one report attempt for a batch of cached events. On success it deletes that batch from
 * the cache store and lowers the cache's event counter by the batch size. On either outcome it
 * records the attempt time and schedules the next report.
 */
package com.we.modoo.report;

import com.we.modoo.cache.EventCache;

import java.util.List;

public final class CacheRemovalCallback implements EventReporter.ReportCallback {
    public final List<EventCache.CachedEvent> cachedEvents;
    public final EventReporter reporter;

    public CacheRemovalCallback(EventReporter reporter, List<EventCache.CachedEvent> cachedEvents) {
        this.reporter = reporter;
        this.cachedEvents = cachedEvents;
    }

    /**
     * Runs after every send attempt, successful or not, so the reporter's polling loop keeps
     * going.
     */
    public final void onReportResult(boolean success) {
        if (success) {
            EventReporter.logEvent(reporter, "Send Cached Event Success, Remove From Cache");
            EventCache cache = reporter.cache;
            // Removal and the counter change happen under the cache lock, the same lock
            // EventReporter holds while fetching a batch.
            synchronized (cache) {
                try {
                    cache.log("removeCache, size: " + cachedEvents.size());
                    cache.log("removeCache success, size: " + cache.store.remove(cachedEvents));
                    // The counter drops by one per event in the batch, whatever store.remove
                    // returned; for example, 20 sent events lower it by 20.
                    for (int i = 0; i < cachedEvents.size(); i++) {
                        cache.count.decrementAndGet();
                    }
                    cache.log("Cache Event Count: " + cache.count.get());
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        } else {
            EventReporter.logEvent(reporter, "Send Cached Event Fail");
        }
        // This is set even after a failure, so the next attempt waits a full report interval
        // unless the cached count reaches maxEvents.
        reporter.lastReportTime = System.currentTimeMillis();
        reporter.scheduleReport();
    }
}
