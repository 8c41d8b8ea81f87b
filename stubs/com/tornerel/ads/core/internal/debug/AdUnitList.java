/*
 * Stand-in for the TorneRel ad SDK's debug screen list of ad units; Adapter is its list adapter type.
 */
package com.tornerel.ads.core.internal.debug;

public class AdUnitList {
    public static class Adapter {
    }
}
