package com.we.modoo.network;

/** The status and body of an answer. */
public class HttpResponse {
    public int code;
    public String body;
}
