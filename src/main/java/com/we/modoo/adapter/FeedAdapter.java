/*
 * Abstract base for feed list line item adapters. The constructor forwards to BaseAdapter, feed
 * listeners go through the common listener setter, and subclasses expose the loaded feeds and each
 * feed's content info.
 */
package com.we.modoo.adapter;

import android.content.Context;

import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.we.modoo.listener.AdEventListener;

import java.util.List;

/**
 * Line item adapter of a feed list network.
 */
public abstract class FeedAdapter extends BaseAdapter {

    public FeedAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    /**
     * Only forwards to setAdListener, so a feed listener and a general ad listener replace each
     * other.
     */
    public void setFeedAdListener(AdEventListener listener) {
        setAdListener(listener);
    }

    /**
     * The number of feeds loaded, which can differ from one request to the next.
     */
    public abstract int getLoadedFeedListCount();

    public abstract AdContentInfo innerGetFeedData(Feed feed);

    public abstract List<Feed> innerGetFeedList();
}
