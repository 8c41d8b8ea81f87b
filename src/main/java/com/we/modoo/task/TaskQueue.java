/*
 * Serial runner for AsyncWorker tasks: enqueue adds each task to a FIFO deque and starts one only
 * when none is running, and each finished task calls runNext to pull the next. The executor also
 * has a single thread, so tasks run one after another.
 */
package com.we.modoo.task;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements AsyncWorker.QueueListener {

    public final ArrayDeque<AsyncWorker> pending = new ArrayDeque<>();

    public AsyncWorker running = null;

    public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue);

    public final void runNext() {
        running = pending.poll();
        if (null != running) {
            running.executeOnExecutor(executor);
        }
    }

    public void enqueue(AsyncWorker task) {
        task.queue = this;
        pending.add(task);
        if (running == null) runNext();
    }
}
