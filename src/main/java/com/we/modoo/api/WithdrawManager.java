/*
 * Provides one lazily created WithdrawManager through getInstance. The class has no instance
 * fields or methods of its own.
 */
package com.we.modoo.api;

public class WithdrawManager {

    public static WithdrawManager sHolder;

    public static WithdrawManager getInstance() {
        if (sHolder == null) {
            synchronized (WithdrawManager.class) {
                if (sHolder == null) {
                    sHolder = new WithdrawManager();
                }
            }
        }
        return sHolder;
    }

}
