package com.prirato.base;

/**
 * Result of PriraTo.init.
 */
public interface InitCallback {
    void onFailed(int code, String msg);

    void onSuccess();
}
