package com.we.modoo.urls;

/**
 * A url's path and query.
 */
public interface UrlParts {
    String path();

    String query();
}
