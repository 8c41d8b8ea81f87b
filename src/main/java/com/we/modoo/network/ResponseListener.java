package com.we.modoo.network;

/**
 * Result of an HTTP request: the body of a 2xx answer, or the status code (-1 when no answer came).
 */
public interface ResponseListener {
    void onSuccess(String response);

    void onFailure(int code);
}
