/*
 * Stand-in for the TorneRel ad SDK's debug screen list of ad units; a_3 is its list adapter type.
 */
package com.tornerel.ads.core.internal.debug;

public class a_2 {
    public static class a_3 {
    }
}
