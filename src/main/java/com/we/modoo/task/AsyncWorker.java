/*
 * Base for background tasks that a TaskQueue runs one at a time. onPostExecute passes the result
 * to finishTask, which clears the queue's running slot and starts the next task, so subclasses
 * that override finishTask must call super or the queue stalls.
 */
package com.we.modoo.task;

import android.os.AsyncTask;

public abstract class AsyncWorker extends AsyncTask {

    public final TaskHost host;

    public QueueListener queue;

    public void finishTask(String result) {
        if (queue != null) {
            // Let the owning queue start the next pending task
            TaskQueue taskQueue = (TaskQueue) queue;
            taskQueue.running = null;
            taskQueue.runNext();
        }
    }

    public AsyncWorker(TaskHost host) {
        this.host = host;
    }

    @Override
    public void onPostExecute(Object result) {
        finishTask((String) result);
    }

    public interface QueueListener {
    }

    public interface TaskHost {
    }
}
