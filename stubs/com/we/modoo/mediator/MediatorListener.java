/*
 * Stand-in for the ad SDK's mediator listener, with the result of creating a line item adapter.
 */
package com.we.modoo.mediator;

import com.tornerel.ads.core.api.listener.AdError;
import com.we.modoo.adapter.AdCore;

public interface MediatorListener {
    class AdapterConfig {
        public AdError error;
        public AdCore adapter;
    }
}
