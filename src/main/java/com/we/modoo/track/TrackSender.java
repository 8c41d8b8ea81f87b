/*
 * Sends tracks as HTTP GET requests for SendTrackTask and ResendCachedTask. Domain tracks are used
 * as full URLs. Other tracks are appended to the event URL from the global config, which is
 * fetched lazily and refetched whenever it is missing or has no event URL. The outcome reaches the
 * SendCallback through TrackCallback, or directly as false when no event URL is available.
 */
package com.we.modoo.track;

import android.content.Context;
import android.text.TextUtils;

import com.tornerel.ads.core.api.TorneRelAds;
import com.we.modoo.common.StringHelper;
import com.we.modoo.config.ConfigRequest;
import com.we.modoo.config.GlobalConfig;
import com.we.modoo.network.HttpClient;
import com.we.modoo.network.ResponseListener;
import com.we.modoo.util.DeviceInfo;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackSender {
    public Context context;
    public ExecutorService executor;
    public GlobalConfig config;
    public static volatile TrackSender instance;

    public TrackSender() {
        this.context = TorneRelAds.getDefault().getContext().getApplicationContext();
        this.executor = Executors.newCachedThreadPool();
    }

    /**
     * Lazily creates the shared sender; the volatile field makes the double-checked locking
     * publish a fully built instance.
     */
    public static TrackSender getInstance() {
        if (instance == null) {
            synchronized (TrackSender.class) {
                if (instance == null) {
                    instance = new TrackSender();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the caller's thread. It calls back false synchronously when no event URL can be
     * found; otherwise the result arrives through TrackCallback from sendRequest.
     */
    public static void sendTrack(final TrackSender sender, final String track,
                          final boolean isDomain, final SendCallback callback) {
        // An empty track returns with no callback at all, so callers waiting on a result hear
        // nothing.
        if (TextUtils.isEmpty(track)) {
            return;
        }

        String url = track;
        if (!isDomain) {
            // Non-domain tracks are relative and need the configured event url as prefix
            if (sender.config == null || TextUtils.isEmpty(sender.config.pickEventUrl())) {
                sender.config = ConfigRequest.getInstance().getGlobalConfig(sender.context);
            }
            String eventUrl = sender.config.pickEventUrl();
            if (TextUtils.isEmpty(eventUrl)) {
                callback.onResult(false);
                return;
            }
            // Plain concatenation, e.g. an event URL "E" and a track "q" give "Eq", so any
            // separator must already be part of one of them.
            url = eventUrl.concat(track);
        }
        HashMap<String, String> header = StringHelper.singleHeaderMap("Connection", "keep-Alive");
        ResponseListener listener = new TrackCallback(sender, callback);
        DeviceInfo.sendRequest(url, HttpClient.Request.Method.GET, header, null, 15, listener);
    }

    /**
     * Receives one boolean per send attempt: true on HTTP success, false on failure or when no
     * event URL exists.
     */
    public interface SendCallback {
        void onResult(boolean success);
    }

}
