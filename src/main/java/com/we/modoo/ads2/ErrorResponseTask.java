/*
 * Carries a failed request's callback, HTTP code (-1 when no response code was read), body and
 * throwable onto its own thread; run deliberately does nothing with them.
 */
package com.we.modoo.ads2;

/**
 * The error response callback task
 */
public final class ErrorResponseTask implements Runnable {
    public final EmbedCallback callback;
    public final int responseCode;
    public final String response;
    public final Throwable error;

    public ErrorResponseTask(
            EmbedCallback callback,
            int responseCode,
            String jsonObject,
            Throwable exception) {
        this.callback = callback;
        this.responseCode = responseCode;
        this.response = jsonObject;
        this.error = exception;
    }

    @Override
    public void run() {
        // failures need no handling
    }
}
