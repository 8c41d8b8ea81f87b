/*
 * Records the time of each impression, per line item's mediationId, in memory for this process. It
 * answers two limits from those times: the cap check counts impressions within one period of the
 * cap's key type, and the pace check looks for any impression within count periods. Every public
 * method is synchronized on the single instance.
 */
package com.we.modoo.frequency;

import com.we.modoo.config.LineItemConfig;
import com.we.modoo.impression.ImpCapConfig;
import com.we.modoo.impression.ImpPaceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Impression cap and pace of the line items, counted from the impressions of this run.
 */
public class FrequencyController {
    private static final FrequencyController sInstance = new FrequencyController();
    /**
     * Keyed by mediationId, so line items that share a mediationId share their counts.
     */
    private final Map<String, List<Long>> mShowTimes = new HashMap<>();

    public static FrequencyController getInstance() {
        return sInstance;
    }

    /**
     * The length of one keyType period in ms: "minute", "hour", otherwise a day.
     */
    private static long period(String keyType) {
        if ("minute".equals(keyType)) {
            return 60 * 1000L;
        } else if ("hour".equals(keyType)) {
            return 60 * 60 * 1000L;
        }
        // Any other key type, including null, counts as one day.
        return 24 * 60 * 60 * 1000L;
    }

    public synchronized void onShown(LineItemConfig lineItem) {
        if (lineItem == null) {
            return;
        }
        List<Long> times = mShowTimes.get(lineItem.mediationId);
        if (times == null) {
            times = new ArrayList<>();
            mShowTimes.put(lineItem.mediationId, times);
        }
        times.add(System.currentTimeMillis());
    }

    /**
     * Impressions of the line item within the last span ms.
     */
    private int countSince(LineItemConfig lineItem, long span) {
        List<Long> times = mShowTimes.get(lineItem.mediationId);
        int count = 0;
        if (times != null) {
            long now = System.currentTimeMillis();
            for (long time : times) {
                // The comparison is strictly less than, so an impression exactly span ms old no
                // longer counts.
                if (now - time < span) {
                    count++;
                }
            }
        }
        return count;
    }

    public synchronized boolean isOverImpCap(LineItemConfig lineItem) {
        ImpCapConfig cap = lineItem.impCap;
        // For example, with keyType "hour" and count 3, three impressions in the last hour put the
        // item over its cap. A cap that is null or disabled never blocks.
        return cap != null && cap.enabled && countSince(lineItem, period(cap.keyType)) >= cap.count;
    }

    public synchronized boolean isInImpPace(LineItemConfig lineItem) {
        ImpPaceConfig pace = lineItem.impPace;
        // With keyType "minute" and count 2, the item stays in pace for 120000 ms after any
        // impression. A count of 0 gives a span of 0, so it never blocks.
        return pace != null && pace.enabled && countSince(lineItem, pace.count * period(pace.keyType)) > 0;
    }
}
