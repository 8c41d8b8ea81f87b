/*
 * Abstract view of one line item adapter, through which mediators and loaders drive it. They can
 * read its line item, request ids, scene and load status. They can start a normal load or a
 * header-bidding request, check readiness for each, report bid wins and losses, and destroy it.
 * The Comparable contract is declared here but not implemented, so each concrete subclass supplies
 * the ordering.
 */
package com.we.modoo.adapter;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.core.internal.bid.BidWinNotice;
import com.we.modoo.listener.AdEventListener;
import com.we.modoo.listener.InnerHeaderBiddingListener;

/**
 * What the mediators and loaders see of one line item adapter.
 */
public abstract class AdCore implements Comparable<AdCore> {

    public abstract ILineItem getLineItem();

    public abstract String getLineItemRequestId();

    public abstract String getAdUnitRequestId();

    public abstract String getSceneId();

    /**
     * Returns the UnifiedAdStatus that holds this item's load state and its retry intervals after
     * errors.
     */
    public abstract UnifiedAdStatus getStatus();

    public abstract boolean innerIsReady();

    public abstract boolean innerCanHeaderBidding();

    public abstract boolean innerCanLoad();

    public abstract void innerDestroy();

    public abstract void setAdListener(AdEventListener listener);

    public abstract void setHeaderBiddingListener(InnerHeaderBiddingListener listener);

    /**
     * The boolean result tells whether a load was started; innerCanLoad is the matching check
     * before calling.
     */
    public abstract boolean innerLoadAd();

    /**
     * Starts the header-bidding request; innerIsHeaderBiddingReady reports its result.
     */
    public abstract boolean innerHeaderBidding();

    public abstract boolean innerIsHeaderBiddingReady();

    public abstract void innerNotifyHeaderBiddingWin(BidWinNotice notice);

    public abstract void innerNotifyHeaderBiddingLoss(BidLossNotice notice);

    /**
     * Returns the underlying network's ad object, typed as Object because each network has its own
     * type.
     */
    public abstract Object getNetworkAd();

    public abstract String getNetworkSdkVersion();

    public abstract String getMediationVersion();
}
