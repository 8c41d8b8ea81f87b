/*
 * Entry holds the fields of one cached http response.
 */
package com.we.modoo.cache;

import java.util.List;
import java.util.Map;

/**
 * Cached http responses.
 */
public class ResponseCache {

    public static class Entry {
        public int statusCode;
        public byte[] data;
        public String etag;
        public long softTtl;
        public long ttl;
        public long serverDate;
        public long lastModified;
        /**
         * Holds one value per header name; allResponseHeaders keeps every value of a repeated
         * header.
         */
        public Map<String, String> responseHeaders;
        public Map<String, List<String>> allResponseHeaders;
    }
}
