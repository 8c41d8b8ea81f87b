/*
 * Stand-in for the ad exchange's bid request: its builders' public fields written as JSON.
 */
package com.we.modoo.bidrequest;

import com.we.modoo.device.Device;
import com.we.modoo.impression.Impression;
import com.we.modoo.protocol.ProtocolInfo;
import com.we.modoo.user.User;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidRequest {
    public final Builder builder;

    BidRequest(Builder builder) {
        this.builder = builder;
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    public JSONObject toJson() {
        return (JSONObject) toJsonValue(builder);
    }

    // Writes an object's public fields as JSON, nested objects and lists included.
    static Object toJsonValue(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    json.putOpt(field.getName(), toJsonValue(field.get(value)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static class Builder {
        public String id;
        public BidModels.App.Builder app;
        public User.Builder user;
        public Device.Builder device;
        public ProtocolInfo.Builder protocol;
        public final List<Impression> impressions = new ArrayList<>();

        public void app(BidModels.App.Builder app) {
            this.app = app;
        }

        public void user(User.Builder user) {
            this.user = user;
        }

        public void device(Device.Builder device) {
            this.device = device;
        }

        public void protocol(ProtocolInfo.Builder protocol) {
            this.protocol = protocol;
        }

        public BidRequest build() {
            return new BidRequest(this);
        }
    }
}
