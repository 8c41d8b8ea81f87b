/*
 * Stand-in for the TorneRel ad SDK's debug screen entry of one ad unit: its id.
 */
package com.tornerel.ads.core.internal.debug;

public class AdUnitEntry {
    public String id;
}
