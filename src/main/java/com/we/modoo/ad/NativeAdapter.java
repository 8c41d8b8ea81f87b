/*
 * Loads only native line items and hands out native ad views built from them. createAdapter
 * configures each created CustomNative with the stored layouts and configs. Both obtainAdView
 * overloads substitute the loader's own context for a null one. Both also remember the last ready
 * adapter, so a later call with nothing newly ready re-renders from it instead of returning null.
 */
package com.we.modoo.ad;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.custom.CustomNative;
import com.we.modoo.adapter.AdCore;
import com.we.modoo.adapter.NativeAdViewAdapter;
import com.we.modoo.config.LineItemConfig;
import com.we.modoo.factory.AdapterFactory;
import com.we.modoo.limit.ImpressionLimiter;
import com.we.modoo.mediator.CacheFirstMediator;
import com.we.modoo.mediator.Mediator;
import com.we.modoo.mediator.MediatorListener;

@Deprecated
public class NativeAdapter extends BaseAdLoader<NativeAdViewAdapter> {

  public INativeAdLayoutPolicy nativeAdLayoutPolicy;
  public NativeAdLayout nativeAdLayout;
  public MultiStyleNativeAdLayout multiStyleAdLayout;
  /**
   * Set by either obtainAdView overload whenever getReadyAdapter returns an adapter. It starts
   * null, so a call before any adapter was ever ready returns null.
   */
  public NativeAdViewAdapter lastAdapter;

  public NativeAdapter(Context context) {
    super(context);
  }

  @Override public void setMediatorListener(Mediator<NativeAdViewAdapter> mediator) {
    ((CacheFirstMediator) mediator).adapter = this;
  }

  @NonNull @Override public MediatorListener.AdapterConfig createAdapter(LineItemConfig lineItem) {
    MediatorListener.AdapterConfig config = new MediatorListener.AdapterConfig();
    // Any non-Native line item is rejected with INVALID_REQUEST before limits are checked.
    if (lineItem.adType == AdType.Native) {
      // The cap is checked before pacing; either one prevents adapter creation.
      if (ImpressionLimiter.getInstance().isOverImpCap(lineItem)) {
        config.error = AdError.OVER_IMP_CAP().appendError(lineItem.impCap.toString());
      } else if (ImpressionLimiter.getInstance().isInImpPace(lineItem)) {
        config.error = AdError.IN_IMP_PACE().appendError(lineItem.impPace.toString());
      } else {
        AdCore customNative = AdapterFactory.create(mContext, lineItem);
        // A null factory result gives "Create Adapter Failed", and any other class gives "Is Not
        // Native".
        if (customNative instanceof CustomNative) {
          config.adapter = customNative;
          CustomNative custom = (CustomNative) customNative;
          custom.setNativeAdLayout(nativeAdLayout);
          custom.setNativeAdLayout(nativeAdLayoutPolicy);
          custom.setNativeAdLayout(multiStyleAdLayout);
          custom.setNetworkConfigs(mNetworkConfigs);
          custom.setAdConfig(mAdConfig);
        } else {
          config.error = AdError.INVALID_REQUEST()
              .appendError(new StringBuilder().append("LineItem[")
                  .append(lineItem.networkClassName)
                  .append("]")
                  .append(customNative != null
                      ? " Is Not Native"
                      : " Create Adapter Failed").toString());
        }
      }
    } else {
      config.error = AdError.INVALID_REQUEST()
          .appendError(new StringBuilder().append("LineItem AdType[")
              .append(lineItem.adType.getName())
              .append("] Can't Be Used In Native").toString());
    }
    return config;
  }

  public View obtainAdView(@Nullable Context context) {
    View adView;
    if (context == null) {
      context = mContext;
    }
    NativeAdViewAdapter readyAdapter = getReadyAdapter();
    if (readyAdapter != null) {
      lastAdapter = readyAdapter;
      // The fresh adapter replaces lastAdapter before rendering, so later fallbacks reuse this
      // one.
      adView = readyAdapter.innerGetAdView(context);
    } else {
      // Fall back to the last ready adapter, if any
      adView = lastAdapter != null
          ? lastAdapter.innerGetAdView(context)
          : null;
    }
    return adView;
  }

  /**
   * Same ready-then-fallback order as obtainAdView(Context), with adLayout passed through
   * unchanged to whichever adapter renders.
   */
  public View obtainAdView(@Nullable Context context, NativeAdLayout adLayout) {
    View adView;
    if (context == null) {
      context = mContext;
    }
    NativeAdViewAdapter readyAdapter = getReadyAdapter();
    if (readyAdapter != null) {
      lastAdapter = readyAdapter;
      adView = readyAdapter.innerGetAdView(context, adLayout);
    } else {
      adView = lastAdapter != null
          ? lastAdapter.innerGetAdView(context, adLayout)
          : null;
    }
    return adView;
  }

  @Override public AdType getAdType() {
    return AdType.Native;
  }
}
