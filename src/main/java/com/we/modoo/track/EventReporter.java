/*
 * Builds JSON tracking events for ad units and line items and stamps each with a fresh lowercase
 * UUID and a millisecond timestamp. It then passes each event to three places in this order:
 * registered event callbacks, the report channel's upload executor, and DeviceInfo.trackEvent.
 * Callers fill an EventHolder or LineItemHolder, or pass raw JSON to reportEvent. Each builder
 * reads the state once and adds optional keys only when their values are set. The res value is
 * chosen the same way everywhere: an explicit non-negative result, else a mapped error code, else
 * 1. The two holder-based builders catch any Exception or Error, so a failure there drops the
 * event rather than throwing.
 */
package com.we.modoo.track;

import android.text.TextUtils;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.core.api.tracker.custom.EventCallback;
import com.tornerel.ads.core.api.tracker.custom.EventData;
import com.we.modoo.channel.ReportChannel;
import com.we.modoo.config.AdUnitConfig;
import com.we.modoo.config.LineItemConfig;
import com.we.modoo.core.AdsCore;
import com.we.modoo.report.ReportConfig;
import com.we.modoo.upload.EventUploader;
import com.we.modoo.util.DeviceInfo;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventReporter {

    /**
     * Translates an AdError code into the event's res value; codes outside 1 to 6 yield 0. Only
     * code 3 depends on the flag, e.g. code 3 gives 4 when adUnitEvent is true and 5 when false.
     * The error must be non-null because getCode is called directly.
     */
    public static int mapErrorCode(AdError error, boolean adUnitEvent) {
        int type;
        switch (error.getCode()) {
            case 1:
                type = 9;
                break;
            case 2:
                type = 3;
                break;
            case 3:
                type = adUnitEvent ? 4 : 5;
                break;
            case 4:
                type = 2;
                break;
            case 5:
                type = 10;
                break;
            case 6:
                type = 11;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * Expects holder.state.adConfig to be set, since its fields are read without a null check. A
     * null there throws, and the catch at the end drops the event without dispatching it.
     */
    public static void reportAdUnitEvent(EventHolder holder) {
        try {
            JSONObject json = new JSONObject();
            AdUnitConfig adConfig = holder.state.adConfig;
            int neid = holder.state.eventId;

            json.put("id", UUID.randomUUID().toString().toLowerCase());
            json.put("ts", System.currentTimeMillis());
            // eid is left out when adId is zero or negative, while neid is always written.
            if (holder.state.adId > 0) {
                json.put("eid", holder.state.adId);
            }
            json.put("neid", neid);

            json.put("ad", adConfig.adUnitId);
            json.put("ad_format_id", adConfig.adType.getType());

            LineItemConfig lineItem = holder.state.lineItem;
            AdError error = holder.state.error;

            // Network and line-item identity go only into 2001 events that carry a line item and
            // no error. The same condition guards nwad in props below.
            if (neid == 2001 &&
                    lineItem != null &&
                    error == null) {
                json.put("nw", lineItem.network.getNetworkId());
                json.put("li", lineItem.lineItemId);
                json.put("li_format_id", lineItem.adType.getType());
            }

            if (neid == 2000 ||
                    neid == 2001) {
                json.put("adreq", adConfig.requestId);
            }

            String abtest = adConfig.abtestAdUnitId;
            if (!TextUtils.isEmpty(abtest)) {
                json.put("abt", abtest);
            }

            String abtestId = adConfig.abtestId;
            if (!TextUtils.isEmpty(abtestId)) {
                json.put("abtest_id", abtestId);
            }

            // Worked order: a result of 0 is written as 0. With result -1 and an error of code 3,
            // res becomes 4. With neither a result nor an error, res is 1.
            if (holder.state.result >= 0) {
                json.put("res", holder.state.result);
            } else if (error != null) {
                json.put("res", mapErrorCode(error, true));
            } else {
                json.put("res", 1);
            }

            JSONObject props = new JSONObject();
            // props values are stored as strings, and a zero duration or fdadc count leaves the
            // key out entirely.
            if (holder.state.duration > 0)
                props.put("duration", String.valueOf(holder.state.duration));

            if (holder.state.fdadc > 0)
                props.put("fdadc", String.valueOf(holder.state.fdadc));

            if (neid == 2001 &&
                    lineItem != null &&
                    error == null) {
                props.put("nwad", lineItem.getNetworkAdUnitId());
            }

            // is_fullscreen_video is added for any line item, whatever the neid or error, as "1"
            // or "0".
            if (lineItem != null) {
                props.put("is_fullscreen_video", String.valueOf(lineItem.isInterstitial() ? 1 : 0));
            }
            // props is attached only if it gained at least one entry, so an event with no
            // duration, fdadc or line item has no props key.
            if (props.length() > 0) {
                json.put("props", props);
            }

            // msg is a nested JSON object serialized to a string that holds only the inner
            // message. It is skipped when that message is empty.
            if (error != null) {
                String msg = error.getInnerMessage();
                if (!TextUtils.isEmpty(msg)) {
                    JSONObject object = new JSONObject();
                    object.put("error", msg);
                    json.put("msg", object.toString());
                }
            }

            // Written unconditionally; JSONObject.put with a null value removes the key instead of
            // storing null.
            json.put("cb", adConfig.callbackUrl);

            // Callbacks receive the event before it is queued for upload and tracked. An exception
            // in a later step still leaves the callbacks already notified.
            dispatchToCallbacks(json, neid);

            cacheEvent(json);
            DeviceInfo.trackEvent(neid, json);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects holder.state.lineItem and its adUnitConfig to be non-null, otherwise the catch drops
     * the event. neid comes from networkEventId and eid from eventId. props is always attached
     * here because nwad is always set.
     */
    public static void reportLineItemEvent(LineItemHolder holder) {
        try {
            JSONObject json = new JSONObject();
            LineItemConfig lineItem = holder.state.lineItem;
            AdUnitConfig adConfig = lineItem.adUnitConfig;
            int neid = holder.state.networkEventId;

            json.put("id", UUID.randomUUID().toString().toLowerCase());
            json.put("ts", System.currentTimeMillis());
            if (holder.state.eventId > 0) {
                json.put("eid", holder.state.eventId);
            }
            json.put("neid", neid);

            JSONObject props = new JSONObject();
            if (holder.state.duration > 0) {
                props.put("duration", String.valueOf(holder.state.duration));
            }
            props.put("nwad", lineItem.getNetworkAdUnitId());
            if (holder.state.firstDisplayAdCount > 0) {
                props.put("fdadc", String.valueOf(holder.state.firstDisplayAdCount));
                // fdadi is zero-based and is written one-based after the count, e.g.
                // firstDisplayAdCount 3 with fdadi 0 gives "3-1". It is considered only when the
                // count is positive.
                if (holder.state.fdadi >= 0)
                    props.put("fdadi", holder.state.firstDisplayAdCount + "-" + (holder.state.fdadi + 1));
            }
            json.put("props", props);

            json.put("ad", adConfig.adUnitId);
            json.put("ad_format_id", adConfig.adType.getType());

            AdError error = holder.state.error;
            // For line items, msg carries the line-item code and message, falling back to the
            // short message when the line-item message is empty.
            if (error != null) {
                String msg = error.getLineItemMessage();
                if (TextUtils.isEmpty(msg)) msg = error.getShortMessage();

                JSONObject object = new JSONObject();
                object.put("code", error.getLineItemCode());
                object.put("error", msg);
                json.put("msg", object.toString());
            }

            // The ad unit's segment is merged with the user segment of the SDK's default instance
            // before its id is written as seg. With no segment, seg is omitted.
            if (adConfig.segment != null) {
                adConfig.segment.mergeUserSegment(TorneRelAds.getDefault().getSegment());
            }
            Segment segment = adConfig.segment;
            if (segment != null) {
                segment.mergeUserSegment(TorneRelAds.getDefault().getSegment());
                json.put("seg", adConfig.segment.getId());
            }

            json.put("li", lineItem.lineItemId);
            json.put("li_format_id", lineItem.adType.getType());
            json.put("nw", lineItem.network.getNetworkId());
            json.put("med", lineItem.mediationId);

            String abtest = adConfig.abtestAdUnitId;
            if (!TextUtils.isEmpty(abtest)) {
                json.put("abt", abtest);
            }
            String abtestId = adConfig.abtestId;
            if (!TextUtils.isEmpty(abtestId)) {
                json.put("abtest_id", abtestId);
            }

            // A null request removes the req key, following JSONObject.put semantics.
            json.put("req", holder.state.request);

            if (neid == 3000 || neid == 3001) {
                json.put("adreq", holder.state.adRequest);
            }

            // Same res precedence as for ad units, but mapErrorCode gets false, so error code 3
            // maps to 5 here.
            if (holder.state.result >= 0) {
                json.put("res", holder.state.result);
            } else if (error != null) {
                json.put("res", mapErrorCode(error, false));
            } else {
                json.put("res", 1);
            }

            String sc = holder.state.sc;
            // A null sc is written as an empty string, so the key is always present.
            json.put("sc", sc == null ? "" : sc);

            String networkSdkVersion = lineItem.networkSdkVersion;
            if (!TextUtils.isEmpty(networkSdkVersion)) {
                json.put("nsdkv", networkSdkVersion);
            }
            String mediationVersion = lineItem.mediationVersion;
            if (!TextUtils.isEmpty(mediationVersion)) {
                json.put("msdkv", mediationVersion);
            }
            json.put("bidfloor", lineItem.getEcpm());

            json.put("cb", lineItem.callbackUrl);

            dispatchToCallbacks(json, neid);

            cacheEvent(json);
            DeviceInfo.trackEvent(neid, json);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes an event the caller built: adds id and ts, and takes neid from the JSON, using -1
     * if it is absent. json must be non-null. Only the stamping is inside the try, so dispatch,
     * caching and tracking still run if stamping fails.
     */
    public static void reportEvent(JSONObject json) {
        try {
            json.put("id", UUID.randomUUID().toString().toLowerCase());
            json.put("ts", System.currentTimeMillis());
            // optInt returns -1 when res is missing, is not numeric or is -1; in each of these
            // cases res becomes 1.
            if (json.optInt("res", -1) == -1) {
                json.put("res", 1);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        int neid = json.optInt("neid", -1);
        dispatchToCallbacks(json, neid);

        cacheEvent(json);
        DeviceInfo.trackEvent(neid, json);
    }

    /**
     * Wraps the event in one EventData shared by every registered callback and returns early when
     * the set is null or empty. Each callback runs in its own try, so one that throws does not
     * stop the others. A CopyOnWriteArraySet iterates over a snapshot, so callbacks added or
     * removed during delivery do not affect this pass.
     */
    public static void dispatchToCallbacks(JSONObject json, int neid) {
        CopyOnWriteArraySet<EventCallback> callbacks = ((AdsCore) TorneRelAds.getDefault()).eventCallbacks;
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        EventData data = new EventData();
        data.setEvent(json);
        data.setEventId(neid);
        for (EventCallback callback : callbacks) {
            try {
                callback.onEvent(data);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns without queuing when there is no report config or channel.
     * ReportConfig.updateUserInfo gets the JSON before it is serialized, so anything it adds ends
     * up in the uploaded string.
     */
    public static void cacheEvent(JSONObject json) {
        ReportConfig reportConfig = ((AdsCore) TorneRelAds.getDefault()).reportConfig;
        if (reportConfig == null || reportConfig.channel == null) {
            return;
        }
        ReportConfig.updateUserInfo(json);
        ReportChannel channel = reportConfig.channel;
        String event = json.toString();
        EventUploader uploader = channel.uploader;
        // A null or empty serialization is not queued.
        if (!TextUtils.isEmpty(event)) {
            uploader.executor.execute(new EventUploader.UploadTask(uploader, event));
        }
    }
}
