package com.we.modoo.net;

import java.util.List;
import java.util.Map;

/**
 * An http response: status, body and headers.
 */
public class HttpResponse {
    public int statusCode;
    public byte[] data;
    public Map<String, String> headers;
    public Map<String, List<String>> allHeaders;
}
