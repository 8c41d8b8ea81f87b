package com.fenvitro.unified.sdk.helper;

/**
 * The logger the app-log client is given in debug mode. Final class that declares no fields or
 * methods.
 */
public final class AppLogDebugLogger {
}
