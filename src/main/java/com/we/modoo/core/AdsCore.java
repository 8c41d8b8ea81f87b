package com.we.modoo.core;

import com.tornerel.ads.core.api.TorneRelAds;

/**
 * The ad SDK's running instance as the event reporting sees it.
 */
public class AdsCore extends TorneRelAds {
}
