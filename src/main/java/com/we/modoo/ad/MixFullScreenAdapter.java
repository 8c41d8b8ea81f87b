/*
 * Loads banner, native, feed-list, interstitial, rewarded-video or splash ads under one mixed
 * full-screen unit, and relays playback, reward and close events back to the app. A
 * CacheFirstMediator calls createAdapter once per line item. Each call returns either a configured
 * network adapter or an error saying why the item was skipped. Event callbacks arrive with a line
 * item key and are posted to the UI thread. There they go to the legacy listener mAdListener if it
 * implements the needed interface, and otherwise to mNewAdListener together with the looked-up
 * line item.
 */
package com.we.modoo.ad;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.ad.mixfull.MixFullAdActivity;
import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.InterstitialAdListener;
import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomBanner;
import com.tornerel.ads.core.custom.CustomFeedList;
import com.tornerel.ads.core.custom.CustomInterstitial;
import com.tornerel.ads.core.custom.CustomNative;
import com.tornerel.ads.core.custom.CustomRewardedVideo;
import com.tornerel.ads.core.custom.CustomSplash;
import com.we.modoo.adapter.AdCore;
import com.we.modoo.callback.AdEventCallback;
import com.we.modoo.callback.RewardEventCallback;
import com.we.modoo.callback.VideoEventCallback;
import com.we.modoo.config.LineItemConfig;
import com.we.modoo.factory.AdapterFactory;
import com.we.modoo.limit.ImpressionLimiter;
import com.we.modoo.mediator.CacheFirstMediator;
import com.we.modoo.mediator.Mediator;
import com.we.modoo.mediator.MediatorListener;

public class MixFullScreenAdapter extends BaseAdLoader<AdCore>
    implements VideoEventCallback, RewardEventCallback, AdEventCallback {

  /**
   * Layouts handed to every native and feed-list adapter this loader creates; all three are passed
   * in turn through the setNativeAdLayout overloads, including any that are null.
   */
  public INativeAdLayoutPolicy nativeAdLayoutPolicy;
  public NativeAdLayout nativeAdLayout;
  public MultiStyleNativeAdLayout multiStyleAdLayout;
  public boolean pending;
  /**
   * Its splashCloseListener is called when a splash line item closes; if the holder or the
   * listener is null, the splash close only reaches the base handler.
   */
  public MixFullAdActivity.MixFullAdHolder splashHolder;

  public MixFullScreenAdapter(Context context) {
    super(context);
  }

  /**
   * Closes from banner, native and feed-list items return early and never reach super.onAdClosed.
   * Splash closes notify splashHolder first. Every other type, and an unknown key where lineItem
   * is null, falls through to the base handler.
   */
  @Override public void onAdClosed(String lineItemKey) {
    LineItemConfig lineItem = mAdUnit.findLineItem(lineItemKey);
    if (lineItem != null) {
      if (lineItem.adType == AdType.Banner || lineItem.adType == AdType.Native
          || lineItem.adType == AdType.FeedList) {
        return;
      } else if (lineItem.adType == AdType.Splash) {
        if (splashHolder != null) {
          if (splashHolder.splashCloseListener != null) {
            splashHolder.splashCloseListener.onClose();
          }
        }
      }
    }
    super.onAdClosed(lineItemKey);
  }

  /**
   * The cast means only a CacheFirstMediator may be passed; any other Mediator throws
   * ClassCastException here.
   */
  @Override public void setMediatorListener(Mediator<AdCore> mediator) {
    ((CacheFirstMediator) mediator).adapter = this;
  }

  @NonNull @Override public MediatorListener.AdapterConfig createAdapter(LineItemConfig lineItem) {
    MediatorListener.AdapterConfig config = new MediatorListener.AdapterConfig();
    // Any AdType outside these six gets an INVALID_REQUEST error naming the type, and no adapter
    // is created.
    if (lineItem.adType == AdType.Banner  // Banner
        || lineItem.adType == AdType.Native  // Native
        || lineItem.adType == AdType.FeedList  // FeedList
        || lineItem.adType == AdType.Interstitial  // Interstitial
        || lineItem.adType == AdType.RewardedVideo  // RewardedVideo
        || lineItem.adType == AdType.Splash) {  // Splash
      // The cap is checked before pacing, so an item that is both over its cap and within its pace
      // reports only OVER_IMP_CAP; in either case the factory is never called.
      if (ImpressionLimiter.getInstance().isOverImpCap(lineItem)) {
        config.error = AdError.OVER_IMP_CAP().appendError(lineItem.impCap.toString());
      } else if (ImpressionLimiter.getInstance().isInImpPace(lineItem)) {
        config.error = AdError.IN_IMP_PACE().appendError(lineItem.impPace.toString());
      } else {
        // The factory result is matched by its class rather than by lineItem.adType, so the branch
        // taken depends on what the factory built, not on the declared type.
        AdCore customEvent = AdapterFactory.create(mContext, lineItem);
        if (customEvent instanceof CustomBanner) {  // Banner
          config.adapter = customEvent;
          CustomBanner baseCustomEvent = (CustomBanner) customEvent;
          baseCustomEvent.setNetworkConfigs(mNetworkConfigs);
          baseCustomEvent.setAdConfig(mAdConfig);
        } else if (customEvent instanceof CustomNative) {  // Native
          config.adapter = customEvent;
          CustomNative baseCustomEvent = (CustomNative) customEvent;
          // The three setters run in sequence and each passes its field as is, so unset layouts
          // arrive as null.
          baseCustomEvent.setNativeAdLayout(nativeAdLayout);
          baseCustomEvent.setNativeAdLayout(nativeAdLayoutPolicy);
          baseCustomEvent.setNativeAdLayout(multiStyleAdLayout);

          baseCustomEvent.setNetworkConfigs(mNetworkConfigs);
          baseCustomEvent.setAdConfig(mAdConfig);
        } else if (customEvent instanceof CustomFeedList) {  // FeedList
          config.adapter = customEvent;
          CustomFeedList baseCustomEvent = (CustomFeedList) customEvent;
          // Each feed-list load requests a single feed.
          baseCustomEvent.setCount(1);
          baseCustomEvent.setNativeAdLayout(nativeAdLayout);
          baseCustomEvent.setNativeAdLayout(nativeAdLayoutPolicy);
          baseCustomEvent.setNativeAdLayout(multiStyleAdLayout);

          baseCustomEvent.setNetworkConfigs(mNetworkConfigs);
          baseCustomEvent.setAdConfig(mAdConfig);
        } else if (customEvent instanceof CustomInterstitial) { // Interstitial
          config.adapter = customEvent;
          CustomInterstitial baseCustomEvent = (CustomInterstitial) customEvent;
          baseCustomEvent.setNetworkConfigs(mNetworkConfigs);
          baseCustomEvent.setAdConfig(mAdConfig);
        } else if (customEvent instanceof CustomRewardedVideo) { // RewardedVideo
          config.adapter = customEvent;
          CustomRewardedVideo baseCustomEvent = (CustomRewardedVideo) customEvent;
          baseCustomEvent.setNetworkConfigs(mNetworkConfigs);
          baseCustomEvent.setAdConfig(mAdConfig);
        } else if (customEvent instanceof CustomSplash) {  // Splash
          config.adapter = customEvent;
          CustomSplash baseCustomEvent = (CustomSplash) customEvent;
          baseCustomEvent.setNetworkConfigs(mNetworkConfigs);
          baseCustomEvent.setAdConfig(mAdConfig);
          // Each splash adapter gets its own new FrameLayout built on the application context;
          // nothing here attaches that container to a visible view.
          baseCustomEvent.setContainer(new FrameLayout(mContext.getApplicationContext()));
        } else {
          // Reached when the factory returned null ("Create Adapter Failed") or an AdCore of none
          // of the six custom types ("Is Not For MixFullScreen").
          config.error = AdError.INVALID_REQUEST()
              .appendError(new StringBuilder().append("LineItem[")
                  .append(lineItem.networkClassName)
                  .append("]")
                  .append(customEvent != null ? " Is Not For MixFullScreen" : " Create Adapter Failed").toString());
        }
      }
    } else {
      config.error = AdError.INVALID_REQUEST()
          .appendError(new StringBuilder().append("LineItem AdType[")
              .append(lineItem.adType.getName())
              .append("] Can't Be Used In MixFullScreen").toString());
    }
    // On every path exactly one of config.adapter and config.error is set.
    return config;
  }

  @Override public AdType getAdType() {
    return AdType.MixFullScreen;
  }

  /**
   * Only rewarded-video listeners receive this. The legacy listener wins, and mNewAdListener is
   * consulted only when mAdListener is not a RewardedVideoAdListener. Exceptions and Errors thrown
   * by app code are caught and printed, so they do not escape the UI-thread runnable.
   */
  @Override public void onRewardFailed2(final String lineItemKey) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        try {
          if (mAdListener instanceof RewardedVideoAdListener) {
            ((RewardedVideoAdListener) mAdListener).onRewardFailed();
          } else if (mNewAdListener instanceof com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener) {
            ((com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener) mNewAdListener).onRewardFailed(
                mAdUnit.findLineItem(lineItemKey));
          }
        } catch (Exception | Error e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override public void onVideoStarted2(final String lineItemKey) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        try {
          // First match wins in the order legacy interstitial, legacy rewarded, new interstitial,
          // new rewarded. So a legacy listener of either kind stops mNewAdListener from being
          // called.
          if (mAdListener instanceof InterstitialAdListener) {
            ((InterstitialAdListener) mAdListener).onVideoStarted();
          } else if (mAdListener instanceof RewardedVideoAdListener) {
            ((RewardedVideoAdListener) mAdListener).onVideoStarted();
          } else if (mNewAdListener instanceof com.tornerel.ads.core.api.listener.newapi.InterstitialAdListener) {
            ((com.tornerel.ads.core.api.listener.newapi.InterstitialAdListener) mNewAdListener).onVideoStarted(
                mAdUnit.findLineItem(lineItemKey));
          } else if (mNewAdListener instanceof com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener) {
            ((com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener) mNewAdListener).onVideoStarted(
                mAdUnit.findLineItem(lineItemKey));
          }
        } catch (Exception | Error e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override public void onVideoCompleted2(final String lineItemKey) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        try {
          // Same dispatch order and exception handling as onVideoStarted2.
          if (mAdListener instanceof InterstitialAdListener) {
            ((InterstitialAdListener) mAdListener).onVideoCompleted();
          } else if (mAdListener instanceof RewardedVideoAdListener) {
            ((RewardedVideoAdListener) mAdListener).onVideoCompleted();
          } else if (mNewAdListener instanceof com.tornerel.ads.core.api.listener.newapi.InterstitialAdListener) {
            ((com.tornerel.ads.core.api.listener.newapi.InterstitialAdListener) mNewAdListener).onVideoCompleted(
                mAdUnit.findLineItem(lineItemKey));
          } else if (mNewAdListener instanceof com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener) {
            ((com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener) mNewAdListener).onVideoCompleted(
                mAdUnit.findLineItem(lineItemKey));
          }
        } catch (Exception | Error e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override public void onRewarded2(final String lineItemKey, final RewardedVideoAd.RewardItem rewardItem) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        try {
          // When the ad unit's rewardApplyAllNetworks is true, the unit-level rewardItem replaces
          // whatever the network reported. For example, a network reporting its own item still
          // delivers mAdUnit.rewardItem. Otherwise the network's item passes through and may be
          // null, which the log line below tolerates.
          RewardedVideoAd.RewardItem item = mAdUnit.rewardApplyAllNetworks
              ? mAdUnit.rewardItem
              : rewardItem;
          LogUtil.d(TAG, "onRewarded: " + (item != null ? item.toString() : ""));
          if (mAdListener instanceof RewardedVideoAdListener) {
            ((RewardedVideoAdListener) mAdListener).onRewarded(item);
          } else if (mNewAdListener instanceof com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener) {
            ((com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener) mNewAdListener).onRewarded(
                mAdUnit.findLineItem(lineItemKey), item);
          }
        } catch (Exception | Error e) {
          e.printStackTrace();
        }
      }
    });
  }

  // Intentionally ignored for mixed full-screen ads.
  @Override public void onAdEvent2(String lineItemKey) {
  }
}
