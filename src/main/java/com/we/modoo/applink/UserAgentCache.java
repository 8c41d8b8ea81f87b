package com.we.modoo.applink;

/**
 * The web view's user agent once looked up; the system's http agent until then.
 */
public class UserAgentCache {
    public static String userAgent;
    public static String defaultUserAgent = System.getProperty("http.agent");
}
