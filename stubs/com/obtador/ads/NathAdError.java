/*
 * Stand-in for the Nath ad SDK's error: a code and a message.
 */
package com.obtador.ads;

public class NathAdError {
    public final int code;
    public final String message;

    public NathAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static NathAdError invalidRequest(String message) {
        return new NathAdError(0, message);
    }
}
