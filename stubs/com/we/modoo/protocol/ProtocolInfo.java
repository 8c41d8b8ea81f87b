/*
 * Stand-in for the ad exchange's bid-request protocol version.
 */
package com.we.modoo.protocol;

public class ProtocolInfo {

    public static class Builder {
        public String version;
    }
}
