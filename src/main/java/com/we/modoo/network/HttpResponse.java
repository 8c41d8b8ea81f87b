package com.we.modoo.network;

/** An answer to an HttpRequest. */
public class HttpResponse {
}
