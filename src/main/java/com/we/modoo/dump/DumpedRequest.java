package com.we.modoo.dump;

import org.json.JSONObject;

/**
 * A request saved to a file: url, body and whether it is sent encrypted.
 */
public class DumpedRequest {
    public String url;
    public JSONObject body;
    public boolean encrypt;
}
