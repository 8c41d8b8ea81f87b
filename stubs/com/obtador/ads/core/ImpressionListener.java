/*
 * Stand-in for the Nath ad SDK's listener of an ad view's visibility.
 */
package com.obtador.ads.core;

public interface ImpressionListener {
    void onImpression(boolean isVisible);

    void onHide();
}
