package com.we.modoo.http;

/**
 * Result of a JsonRequest: the response body, or the http status (0 when no answer came).
 */
public interface RequestListener {
    void onSuccess(String result);

    void onFail(int code);
}
