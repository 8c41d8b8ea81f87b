/*
 * Stand-in for the Nath ad SDK's listener of a native ad's impression and clicks.
 */
package com.obtador.ads.core;

public interface InteractionListener {
    void onImpression();

    void onClicked();
}
