package com.we.modoo.callback;

/**
 * Other ad events of one line item of a mixed full-screen unit.
 */
public interface AdEventCallback {
    void onAdEvent2(String lineItemKey);
}
