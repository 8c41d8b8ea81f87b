package com.we.modoo.cache;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Events waiting to be reported, in the order they were added, and the user id they go out with.
 */
public class EventCache {
    private static final String TAG = "EventCache";

    public final AtomicInteger count = new AtomicInteger();
    public final Store store = new Store();
    public String uid;

    public synchronized void add(String json) {
        CachedEvent event = new CachedEvent();
        event.json = json;
        store.events.add(event);
        count.incrementAndGet();
    }

    public void log(String msg) {
        Log.d(TAG, msg);
    }

    public static class CachedEvent {
        public String json;
    }

    public static class Store {
        final List<CachedEvent> events = new ArrayList<>();

        /** The oldest events, at most max of them; they stay until removed. */
        public List<CachedEvent> fetch(int max) {
            return new ArrayList<>(events.subList(0, Math.min(max, events.size())));
        }

        public boolean remove(List<CachedEvent> sent) {
            return events.removeAll(sent);
        }
    }
}
