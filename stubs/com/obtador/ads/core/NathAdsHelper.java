/*
 * Stand-in for the Nath ad SDK's helper that turns a failed request's code into an error.
 */
package com.obtador.ads.core;

import com.obtador.ads.NathAdError;

public class NathAdsHelper {

    public static NathAdError getAdError(int code) {
        return new NathAdError(code, "Request failed");
    }
}
