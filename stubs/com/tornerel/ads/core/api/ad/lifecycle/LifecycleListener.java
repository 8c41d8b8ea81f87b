/*
 * Stand-in for the TorneRel ad SDK's activity lifecycle listener of a network adapter.
 */
package com.tornerel.ads.core.api.ad.lifecycle;

public interface LifecycleListener {
}
