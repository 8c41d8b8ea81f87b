/*
 * Queues the binder handed over on connect, so a caller can block on binders until the service
 * answers.
 */
package com.we.modoo.gaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Connection to the advertising-id service; hands its binder to the waiting caller.
 */
public class AdvertisingConnection implements ServiceConnection {
    public boolean used;
    /**
     * The queue holds one binder, and offer returns false instead of waiting, so a second binder
     * is dropped and the callback never blocks.
     */
    public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
