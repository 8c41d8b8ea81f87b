/*
 * Stand-in for the ad SDK's ad view over the game: its native view, its show ratio and its state.
 */
package com.we.modoo.adview;

public class AdView {
    public double ratio;
    public AdState state = AdState.AD_STATE_HIDDEN;
    public Object nativeView;

    public Object getNativeView() {
        return nativeView;
    }

    public enum AdState {
        AD_STATE_HIDDEN, AD_STATE_VISIBLE
    }
}
