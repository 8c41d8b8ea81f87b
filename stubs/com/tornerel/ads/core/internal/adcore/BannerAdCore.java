/*
 * Stand-in for the TorneRel ad SDK's mark of a banner loader.
 */
package com.tornerel.ads.core.internal.adcore;

public interface BannerAdCore {
}
