/*
 * Stand-in for the TorneRel ad SDK's line item filter.
 */
package com.tornerel.ads.core.api.requestfilter;

import com.we.modoo.config.LineItemConfig;

public interface LineItemFilter {
    boolean accept(LineItemConfig lineItem);
}
