/*
 * Stand-in for the TorneRel ad SDK's native ad layout type.
 */
package com.tornerel.ads.core.api.ad.nativead.layout;

public class NativeAdLayout {
}
