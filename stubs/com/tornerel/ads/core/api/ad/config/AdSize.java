/*
 * Stand-in for the TorneRel ad SDK's express ad size.
 */
package com.tornerel.ads.core.api.ad.config;

public class AdSize {
}
