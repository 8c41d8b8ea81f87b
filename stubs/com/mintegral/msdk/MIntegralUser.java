/*
 * Stand-in for the Mintegral SDK's user profile (an ad service, not rebuilt).
 */
package com.mintegral.msdk;

public class MIntegralUser {
    private String custom;

    public void setCustom(String custom) {
        this.custom = custom;
    }

    @Override
    public String toString() {
        return "MIntegralUser{custom=" + custom + "}";
    }
}
