/*
 * Contract for sending one HTTP request with extra headers and returning its response, failing
 * with I/O or request errors.
 */
package com.we.modoo.http;

import java.io.IOException;
import java.util.Map;

import com.we.modoo.network.HttpRequest;
import com.we.modoo.network.HttpResponse;
import com.we.modoo.error.RequestException;

public interface HttpRequester {
    HttpResponse execute(HttpRequest<?> request, Map<String, String> headers) throws IOException, RequestException;
}
