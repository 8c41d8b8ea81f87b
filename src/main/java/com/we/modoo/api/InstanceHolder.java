package com.we.modoo.api;

/**
 * Process-wide holder that is created lazily on the first getInstance call.
 */
public class InstanceHolder {

    public static InstanceHolder sHolder;

    public static InstanceHolder getInstance() {
        if (sHolder == null) {
            synchronized (InstanceHolder.class) {
                // Second check under the lock stops two first callers that both passed the outer
                // check from each creating an instance.
                if (sHolder == null) {
                    sHolder = new InstanceHolder();
                }
            }
        }
        return sHolder;
    }

}
