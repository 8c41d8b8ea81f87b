/*
 * Stand-in for the TorneRel ad SDK's base of the per-network settings.
 */
package com.tornerel.ads.core.api.ad.networkconfig;

public abstract class NetworkConfig {
}
