/*
 * Defines a single-thread executor and a task that, when run, appends one event string to
 * EventReporter's shared queue.
 */
package com.we.modoo.upload;

import com.we.modoo.report.EventReporter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Queues ad events, one at a time, on the event reporter's cache.
 */
public class EventUploader {
    /**
     * One worker thread, so submitted tasks run one after another in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static class UploadTask implements Runnable {
        public final String event;

        public UploadTask(EventUploader uploader, String event) {
            this.event = event;
        }

        @Override
        public void run() {
            EventReporter.getInstance().queue.add(event);
        }
    }
}
