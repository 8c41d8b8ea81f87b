/*
 * Runs a GET (null method and body) through HttpRequestWorker with 60 s connect and read timeouts
 * on a thread named "IS_HTTPConnection". It blocks the caller until the worker ends or 65 s pass,
 * interrupting it in the second case. It then waits for the callback thread that the worker
 * publishes in the shared one-element array.
 */
package com.we.modoo.ads2;

import org.json.JSONObject;

/**
 * Runs an HTTP GET on a worker thread and waits for it to finish
 */
public final class HttpRequestTask implements Runnable {
    public final String url;
    public final EmbedCallback callback;
    public HttpRequestTask(String url, EmbedCallback callback) {
        super();
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {

        String method = null;
        JSONObject json = null;
        int timeout = 60 * 1000;

        Thread worker = null;
        Thread[] push = new Thread[1];

        worker = new Thread(
                new HttpRequestWorker(
                        push,
                        url,
                        method,
                        json,
                        callback,
                        timeout
                ),
                "IS_HTTPConnection"
        );
        worker.start();
        try {
            // The 65 s wait leaves a margin over the 60 s socket timeouts before an interrupt is
            // sent.
            worker.join(65 * 1000);
            if (worker.getState() != Thread.State.TERMINATED) {
                worker.interrupt();
            }
            // The worker writes push[0] only as its last step, so after a timeout it can still be
            // null and no callback thread is waited for.
            if (push[0] != null) {
                push[0].join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
