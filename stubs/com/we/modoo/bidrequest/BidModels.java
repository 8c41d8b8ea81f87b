/*
 * Stand-in for the ad exchange's bid-request app model.
 */
package com.we.modoo.bidrequest;

public class BidModels {

    public static class App {

        public static class Builder {
            public String appId;
            public String name;
            public String version;
            public String bundle;
        }
    }
}
