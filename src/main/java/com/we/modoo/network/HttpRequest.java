package com.we.modoo.network;

/** A request whose answer is parsed into T. */
public class HttpRequest<T> {
}
