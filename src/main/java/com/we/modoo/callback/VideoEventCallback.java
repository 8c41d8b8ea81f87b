package com.we.modoo.callback;

/**
 * Video events of one line item of a mixed full-screen unit.
 */
public interface VideoEventCallback {
    void onVideoStarted2(String lineItemKey);

    void onVideoCompleted2(String lineItemKey);
}
