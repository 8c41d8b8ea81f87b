/*
 * Requests one native ad from a bid endpoint and turns the winning bid into a Data object that a
 * host app renders and wires for tracking. fetchData builds a bid request from the placement, slot
 * and floor given to the constructor and posts it. On success, parseJsonResponse builds the Data,
 * which is handed to the callback on the main thread; failures reach the callback directly. Data
 * reaches the outer instance's context through getAds. registerViewForInteraction wires a view
 * once per Data, and flags keep impression and click tracking from repeating while the listener
 * still hears every event.
 */
package com.obtador.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obtador.ads.NathAdError;
import com.obtador.ads.widget.NathCustomVideoView;
import com.we.modoo.applink.AdLogger;
import com.we.modoo.applink.AppLinkUtil;
import com.we.modoo.admodel.AdContent;
import com.we.modoo.bid.BidInfo;
import com.we.modoo.bidrequest.BidRequest;
import com.we.modoo.http.RequestListener;
import com.we.modoo.impression.Impression;
import com.we.modoo.model.ResponseParser;
import com.we.modoo.tracking.CoordinateInfo;
import com.we.modoo.util.AdUtils;
import com.we.modoo.video.VideoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAds {

    public Context context;
    public String  placementId;
    public String  slotId;
    public float   bidFloor;
    /**
     * Copied onto the bid when the response arrives, so setMute must be called before then to take
     * effect.
     */
    public boolean muted;

    public interface FetchCallback {
        void onFetchComplete(NativeAdData result);

        void onFetchFailed(NathAdError error);
    }

    /**
     * NativeAdData exposes interface for all assets including icon url, image
     * url, etc.
     */
    public interface NativeAdData {

        /**
         * Data compares creativeType with CREATIVE_TYPE_VIDEO to pick the click handler; any other
         * value, including the 0 an image creative keeps, takes the plain click path.
         */
        int CREATIVE_TYPE_IMG   = 1;
        int CREATIVE_TYPE_VIDEO = 2;

        /**
         * Get the ad call to action
         *
         * @return call to action
         */
        String getCallToAction();

        /**
         * Get the ad title
         *
         * @return title
         */
        String getTitle();

        /**
         * Get the app/ad description
         *
         * @return description
         */
        String getDesc();

        /**
         * Get the app icon url
         *
         * @return icon url
         */
        String getIconUrl();

        /**
         * Get the image url of the ad
         *
         * @return image url
         */
        String getImageUrl();

        /**
         * Get the ad rating
         *
         * @return app rating
         */
        double getRating();

        /**
         * Get the price in case it is a paid app
         *
         * @return app price
         */
        float getPrice();

        /**
         * Get the description of the advertiser
         *
         * @return advertiser description
         */
        String getAdvertiser();

        /**
         * Get the store information, such as Google Play
         *
         * @return store
         */
        String getStore();

        /**
         * Get the mediaview which can play a video
         *
         * @return the view which will play the video
         */
        View getMeidaView();

        /**
         * register the view in the {@link ViewGroup} which will handle the impression and
         * click event
         *
         * @param convertView view represents the ViewGroup
         * @param clickViews  list of views which should handle the click event in
         *                    {@link ViewGroup}
         */
        void registerViewForInteraction(View convertView, List<View> clickViews, InteractionListener listener);
    }

    public class Data implements NativeAdData {
        public String            title;
        public String            description;
        public String            callToAction;
        public String            imageUrl;
        public String            iconUrl;
        /**
         * parseJsonResponse replaces these with the response's own lists when the bid has content.
         */
        public ArrayList<String> clickTrackers      = new ArrayList<String>();
        public ArrayList<String> impressionTrackers = new ArrayList<String>();
        public int               actionType;
        public float             price;
        public int               creativeType;
        public View              mediaView;
        public BidInfo           adResponse;
        /**
         * Created on the first registerViewForInteraction call; while it is set, later calls
         * register nothing.
         */
        public InteractionChecker interactionChecker;

        /**
         * Once-only guards for tracking; they belong to this Data, so a Data from another fetch
         * reports again.
         */
        public boolean           clickReported;
        public boolean           impressionReported;

        /**
         * One record shared by all registered click views; each touch overwrites the previous
         * values.
         */
        public CoordinateInfo    mCoordinateInfo    = new CoordinateInfo();

        public Data(byte unused) {
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getCallToAction() {
            return callToAction;
        }

        @Override
        public String getDesc() {
            return description;
        }

        @Override
        public String getIconUrl() {
            return iconUrl;
        }

        @Override
        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public double getRating() {
            // Always 0, and getAdvertiser and getStore always return null; nothing from the
            // response feeds them.
            return 0;
        }

        @Override
        public float getPrice() {
            return price;
        }

        @Override
        public String getAdvertiser() {
            return null;
        }

        @Override
        public String getStore() {
            return null;
        }

        @Override
        public View getMeidaView() {
            return mediaView;
        }

        @Override
        public void registerViewForInteraction(View convertView, List<View> clickViews, InteractionListener listener) {
            // A convertView that is not a ViewGroup gets no impression tracking, though its click
            // views are still wired.
            if (interactionChecker == null) {
                interactionChecker = new InteractionChecker(context);
                if (convertView instanceof ViewGroup) {
                    interactionChecker.registerForImpression((ViewGroup) convertView, new ImpressionListener() {
                        @Override
                        public void onImpression(boolean isVisible) {
                            // The listener hears every visible impression, but the trackers and
                            // events 340 and 350 go out only the first time, the latter with a
                            // duration of 0.
                            if (isVisible) {
                                if (listener != null) {
                                    listener.onImpression();
                                }

                                //report impression
                                if (!impressionReported) {
                                    AdUtils.fireTrackers(getAds().context, impressionTrackers);
                                    AdUtils.sendEvent(getAds().context, 340, null, adResponse);
                                    AdUtils.sendEventWithDuration(getAds().context, 350, null, 0L, adResponse);
                                    impressionReported = true;
                                }
                            }
                        }

                        @Override
                        public void onHide() {

                        }
                    });
                }
                for (View view : clickViews) {
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Coordinates are relative to the touched view and truncated to whole
                            // pixels, so an x of 12.7 is stored as "12".
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                mCoordinateInfo.downX = String.valueOf((int) event.getX());
                                mCoordinateInfo.downY = String.valueOf((int) event.getY());
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                mCoordinateInfo.upX = String.valueOf((int) event.getX());
                                mCoordinateInfo.upY = String.valueOf((int) event.getY());
                                mCoordinateInfo.height = String.valueOf(v.getHeight());
                                mCoordinateInfo.width = String.valueOf(v.getWidth());
                                mCoordinateInfo.clickTime = String.valueOf(System.currentTimeMillis());
                                AdLogger.log("CoordinateInfo", "the coordinate info " + mCoordinateInfo.toString());
                                if (listener != null) {
                                    listener.onClicked();
                                }

                                // clickInfo is the same object as mCoordinateInfo, not a snapshot,
                                // so the placeholders are filled with the values just written.
                                final CoordinateInfo clickInfo = mCoordinateInfo;
                                //report click
                                if (creativeType == NativeAdData.CREATIVE_TYPE_VIDEO) {
                                    if (!TextUtils.isEmpty(adResponse.targetUrl)) {
                                        AdUtils.handleLandingClick(getAds().context, adResponse);
                                    } else {
                                        AdUtils.handleVideoClick(getAds().context, adResponse);
                                    }
                                } else {
                                    AdUtils.handleClick(getAds().context, adResponse);
                                }
                                if (!clickReported) {
                                    AdUtils.sendEvent(getAds().context, 360, null, adResponse);
                                    AdUtils.fireTrackers(getAds().context, AppLinkUtil.replaceClickPlaceholders(clickTrackers, clickInfo));
                                    clickReported = true;
                                }
                            }
                            // Returning true consumes every touch, so the view's own touch
                            // handling, including any OnClickListener, never runs.
                            return true;
                        }
                    });
                }
            }

        }

        /**
         * Gives the inner class the enclosing NativeAds, whose context every tracking call uses.
         */
        final NativeAds getAds() {
            return NativeAds.this;
        }

    }

    public NativeAds(Context context, String zoneId, String slotId, float bidFloor) {
        this.context = context;
        this.placementId = zoneId;
        this.slotId = slotId;
        this.bidFloor = bidFloor;
    }

    /**
     * startTime is the caller's clock reading in milliseconds; a start at 1000 and a response at
     * 1450 report event 310 with a duration of 450.
     */
    public void fetchData(final FetchCallback callback, final long startTime) {
        AdLogger.log("ExchangeNativeAd", "the bid url is " + AdUtils.getBidUrl(context));
        String bidUrl = AdUtils.getBidUrl(context);
        Map<String, String> headers = AdUtils.buildAesGzipHeaders();
        // One impression is requested, with native asset format 1 and the constructor's slot and
        // floor.
        int[] formats = {1};
        BidRequest.Builder builder = new BidRequest.Builder();
        builder.id = BidRequest.newId();
        builder.app(AdUtils.buildApp(context, placementId));
        Impression.Builder impBuilder = new Impression.Builder();
        impBuilder.tagId = slotId;
        impBuilder.bidFloor = bidFloor;
        impBuilder.nativeAssets(AdUtils.impArray(formats, null));
        builder.impressions.add(new Impression(impBuilder));
        builder.user(AdUtils.buildAdConfig());
        builder.device(AdUtils.buildDevice(context));
        builder.protocol(AdUtils.buildProtocolInfo());
        BidRequest request = builder.build();
        AdLogger.log("BidRequestFactory", "the post body is " + request.toJson().toString());
        AdUtils.sendRequest(bidUrl, 2, headers, request.toJson().toString(), new RequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        //analysis into object
                        try {
                            JSONObject json = new JSONObject(result);
                            // Only the first bid of the parsed response is used; a null conversion
                            // is reported as "NO BID".
                            BidInfo adResponse = ResponseParser.parse(json).first().toAdResponse();
                            if (adResponse != null) {
                                // These are set before parsing so that the Data and any video view
                                // built from this bid carry them.
                                adResponse.slotId = slotId;
                                adResponse.muted = muted;
                                AdUtils.sendEventWithDuration(context, 310, null, System.currentTimeMillis() - startTime, adResponse);
                                final Data data = parseJsonResponse(context, adResponse);
                                // a video creative is completed on the main thread; the result follows it there
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFetchComplete(data);
                                    }
                                });
                            } else {
                                callback.onFetchFailed(NathAdError.invalidRequest("NO BID"));
                            }
                        } catch (JSONException e) {
                            callback.onFetchFailed(NathAdError.invalidRequest("Parse Result Exception"));
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        // Transport failures map their code to an error and, unlike success, are
                        // not posted to the main thread.
                        callback.onFetchFailed(NathAdsHelper.getAdError(code));
                    }
                });
    }

    /**
     * Copies text, trackers, price and interaction type from the bid. Returns null when the bid
     * has no content, otherwise a Data whose video fields may be filled later on the main thread.
     */
    public Data parseJsonResponse(Context context, final BidInfo response) {
        final Data data = new Data((byte) 0);
        AdContent creative = response.content;
        if (creative != null) {
            data.adResponse = response;
            data.title = creative.title;
            data.description = creative.description;
            data.callToAction = response.callToAction;
            // A missing call to action comes from string resources chosen by interaction type.
            // Type 0 and unknown types use nath_ads_ads_know_more. Type 1 uses
            // nath_ads_ads_open_direct when the app's package is installed and
            // nath_ads_ads_download_direct otherwise, so type 1 with the package absent gives the
            // download text.
            if (TextUtils.isEmpty(data.callToAction)) {
                if (response.interactionType == 0) {
                    data.callToAction = AppLinkUtil.getStringResourceByName(context, "nath_ads_ads_know_more");
                } else if (response.interactionType == 1) {
                    // The install check uses the instance context, not the parameter.
                    if (response.appInfo != null && AppLinkUtil.isPackageInstalled(this.context, response.appInfo.packageName)) {
                        data.callToAction = AppLinkUtil.getStringResourceByName(context, "nath_ads_ads_open_direct");
                    } else {
                        data.callToAction = AppLinkUtil.getStringResourceByName(context, "nath_ads_ads_download_direct");
                    }
                } else {
                    data.callToAction = AppLinkUtil.getStringResourceByName(context, "nath_ads_ads_know_more");
                }
            }
            data.iconUrl = response.iconUrl;
            // These assign the response's own lists, so the video trackers appended below also
            // grow the lists the response holds.
            data.clickTrackers = response.clickTrackers;
            data.impressionTrackers = response.impressionTrackers;
            data.actionType = response.interactionType;
            data.price = response.price;
            if (creative.video != null) {
                //need to be in main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        VideoInfo creativeInfo = AdUtils.buildVideoInfo(context, response);
                        NathCustomVideoView videoView = new NathCustomVideoView(NativeAds.this.context);
                        videoView.setAdResponse(response);
                        data.creativeType = creativeInfo.sourceType;
                        data.mediaView = videoView;
                        data.impressionTrackers.addAll(creativeInfo.impressionTrackers);
                        data.clickTrackers.addAll(creativeInfo.clickTrackers);
                    }
                });
            } else if (creative.images != null && creative.images.get(0) != null) {
                // Only the first image is used; imageUrl stays null when there is neither a video
                // nor a first image.
                data.imageUrl = creative.images.get(0).url;
            }
            return data;
        }
        return null;
    }

    public void setMute(boolean muted) {
        this.muted = muted;
    }
}
