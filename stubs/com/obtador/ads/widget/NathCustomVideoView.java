/*
 * Stand-in for the Nath ad SDK's video player view: keeps the ad it is given and plays nothing.
 */
package com.obtador.ads.widget;

import android.content.Context;
import android.view.View;

import com.we.modoo.bid.BidInfo;

public class NathCustomVideoView extends View {
    public BidInfo bidInfo;

    public NathCustomVideoView(Context context) {
        super(context);
    }

    public void setAdResponse(BidInfo bidInfo) {
        this.bidInfo = bidInfo;
    }
}
