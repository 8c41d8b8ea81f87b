/*
 * Stand-in for the TorneRel ad SDK's feed ad: renders its view for a scene.
 */
package com.tornerel.ads.core.api.ad.feedlist;

import android.view.View;

import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;

public interface Feed {
    View getView(String sceneId);

    View getView(String sceneId, NativeAdLayout layout);
}
