/*
 * A single shared set of lifecycle listeners; the copy-on-write set drops duplicates and lets
 * callers iterate while others add or remove, without locking.
 */
package com.we.modoo.lifecycle;

import com.tornerel.ads.core.api.ad.lifecycle.LifecycleListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the lifecycle listeners of the loading network adapters.
 */
public class LifecycleManager {
    private static final LifecycleManager sInstance = new LifecycleManager();
    public final Set<LifecycleListener> listeners = new CopyOnWriteArraySet<>();

    public static LifecycleManager getInstance() {
        return sInstance;
    }
}
