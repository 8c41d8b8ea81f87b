/*
 * Single predicate contract that every retention checker implements, taking the first-launch time
 * in epoch milliseconds.
 */
package com.fenvitro.unified.sdk.helper;

public interface RetentionCondition {

    boolean isSatisfied(long firstLaunch);
}
