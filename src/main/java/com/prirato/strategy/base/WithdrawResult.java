/*
 * Integer status codes for withdrawals, numbered 1 to 5 with success at 100.
 */
package com.prirato.strategy.base;

public interface WithdrawResult {
    int STATUS_WAITING_REVIEW = 1;
    int STATUS_REVIEW_PASS = 2;
    int STATUS_REVIEW_REJECT = 3;
    int STATUS_WAITING_REMIT = 4;
    int STATUS_REMIT_FAILED = 5;
    int STATUS_REMIT_SUCCESS = 100;
}
