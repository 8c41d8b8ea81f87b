/*
 * Stand-in for the ad exchange's response parser: the response's "bids" array holds bids whose
 * keys are BidInfo's field names.
 */
package com.we.modoo.model;

import com.google.gson.Gson;
import com.we.modoo.bid.BidInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParser {
    public final JSONArray bids;

    ResponseParser(JSONArray bids) {
        this.bids = bids;
    }

    public static ResponseParser parse(JSONObject json) {
        return new ResponseParser(json.optJSONArray("bids"));
    }

    public Bid first() {
        return new Bid(bids == null ? null : bids.optJSONObject(0));
    }

    public static class Bid {
        public final JSONObject json;

        Bid(JSONObject json) {
            this.json = json;
        }

        // The bid, or null when there is none.
        public BidInfo toAdResponse() {
            return json == null ? null : new Gson().fromJson(json.toString(), BidInfo.class);
        }
    }
}
