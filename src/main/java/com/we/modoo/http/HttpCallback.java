package com.we.modoo.http;

import com.we.modoo.network.ResponseListener;

/**
 * Result of an HttpClient request.
 */
public interface HttpCallback extends ResponseListener {
}
