/*
 * Loads banner, native or feed-list ads for a mixed in-view unit and turns the ready one into a
 * View. The mediator calls createAdapter to filter and configure network adapters. obtainAdView
 * takes the ready adapter and renders it according to its class. showUnity posts a ShowViewTask
 * that puts that view into a lazily created FrameLayout container and shows it through a lazily
 * created ShowHolder. destroy releases the holder after the base cleanup.
 */
package com.we.modoo.ad;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomBanner;
import com.tornerel.ads.core.custom.CustomFeedList;
import com.tornerel.ads.core.custom.CustomNative;
import com.we.modoo.adapter.AdCore;
import com.we.modoo.adapter.BannerAdapter;
import com.we.modoo.adapter.BaseAdapter;
import com.we.modoo.adapter.FeedAdapter;
import com.we.modoo.adapter.NativeAdViewAdapter;
import com.we.modoo.config.LineItemConfig;
import com.we.modoo.factory.AdapterFactory;
import com.we.modoo.limit.ImpressionLimiter;
import com.we.modoo.mediator.CacheFirstMediator;
import com.we.modoo.mediator.Mediator;
import com.we.modoo.mediator.MediatorListener;

import java.util.List;

public class MixViewAdapter extends BaseAdLoader<AdCore> {

  /**
   * Layouts handed to each native and feed-list adapter created here, normally set together
   * through setNativeAdLayouts.
   */
  public INativeAdLayoutPolicy nativeAdLayoutPolicy;
  public NativeAdLayout nativeAdLayout;
  public MultiStyleNativeAdLayout multiStyleAdLayout;
  /**
   * Created on the first getHolder call and released in destroy; stays null if nothing was ever
   * shown.
   */
  public ShowHolder showHolder;
  /**
   * Created on the first getContainer call; ShowViewTask replaces its contents with each new ad
   * view.
   */
  public FrameLayout container;

  public MixViewAdapter(Context context) {
    super(context);
  }

  @Override public void setMediatorListener(Mediator<AdCore> mediator) {
    ((CacheFirstMediator) mediator).adapter = this;
  }

  @NonNull @Override public MediatorListener.AdapterConfig createAdapter(LineItemConfig lineItem) {
    MediatorListener.AdapterConfig config = new MediatorListener.AdapterConfig();
    // Only the three in-view formats are allowed; full-screen types such as Interstitial get
    // INVALID_REQUEST with "Can't Be Used In MixView".
    if (lineItem.adType == AdType.Banner  // Banner
        || lineItem.adType == AdType.Native  // Native
        || lineItem.adType == AdType.FeedList) {  // FeedList
      // The cap is checked before pacing; either limit stops adapter creation for this item.
      if (ImpressionLimiter.getInstance().isOverImpCap(lineItem)) {
        config.error = AdError.OVER_IMP_CAP().appendError(lineItem.impCap.toString());
      } else if (ImpressionLimiter.getInstance().isInImpPace(lineItem)) {
        config.error = AdError.IN_IMP_PACE().appendError(lineItem.impPace.toString());
      } else {
        // Dispatch is by the created class, not by lineItem.adType; a null result or any other
        // class falls to the error branch.
        AdCore customEvent = AdapterFactory.create(mContext, lineItem);
        if (customEvent instanceof CustomBanner) {  // Banner
          config.adapter = customEvent;
          CustomBanner baseCustomEvent = (CustomBanner) customEvent;
          baseCustomEvent.setNetworkConfigs(mNetworkConfigs);
          baseCustomEvent.setAdConfig(mAdConfig);
        } else if (customEvent instanceof CustomNative) {  // Native
          config.adapter = customEvent;
          CustomNative baseCustomEvent = (CustomNative) customEvent;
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
        } else {
          config.error = AdError.INVALID_REQUEST()
              .appendError(new StringBuilder().append("LineItem[")
                  .append(lineItem.networkClassName)
                  .append("]")
                  .append(customEvent != null
                      ? " Is Not For MixView"
                      : " Create Adapter Failed").toString());
        }
      }
    } else {
      config.error = AdError.INVALID_REQUEST()
          .appendError(new StringBuilder().append("LineItem AdType[")
              .append(lineItem.adType.getName())
              .append("] Can't Be Used In MixView").toString());
    }
    return config;
  }

  /**
   * Returns null when nothing is ready or the ready adapter is none of the three view adapter
   * types. Each native call picks its overload from which arguments are non-null. For example, a
   * null context with a non-null layout calls innerGetAdView(nativeAdLayout).
   */
  public View obtainAdView(@Nullable Context context, String sceneId,
      @Nullable NativeAdLayout nativeAdLayout) {
    View adView = null;
    AdCore readyAdapter = getReadyAdapter();
    if (readyAdapter != null) {
      ((BaseAdapter) readyAdapter).setSceneId(sceneId);
      if (readyAdapter instanceof BannerAdapter) {
        adView = ((BannerAdapter) readyAdapter).innerGetAdView();
      } else if (readyAdapter instanceof NativeAdViewAdapter) {
        if (context == null) {
          if (nativeAdLayout == null) {
            adView = ((NativeAdViewAdapter) readyAdapter).innerGetAdView();
          } else {
            adView = ((NativeAdViewAdapter) readyAdapter).innerGetAdView(nativeAdLayout);
          }
        } else {
          if (nativeAdLayout == null) {
            adView = ((NativeAdViewAdapter) readyAdapter).innerGetAdView(context);
          } else {
            adView = ((NativeAdViewAdapter) readyAdapter).innerGetAdView(context, nativeAdLayout);
          }
        }
      } else if (readyAdapter instanceof FeedAdapter) {
        // Only the first feed is rendered; a null or empty list, or a null first entry, leaves
        // adView null.
        List<Feed> feedList = ((FeedAdapter) readyAdapter).innerGetFeedList();
        if (feedList != null && !feedList.isEmpty()) {
          Feed feed = feedList.get(0);
          if (feed != null) {
            if (nativeAdLayout != null) {
              adView = feed.getView(sceneId, nativeAdLayout);
            } else {
              adView = feed.getView(sceneId);
            }
          }
        }
      }
    }
    return adView;
  }

  /**
   * Base cleanup runs first; the holder is released only if getHolder ever created it.
   */
  @Override public void destroy() {
    super.destroy();
    if (showHolder != null) {
      showHolder.release();
    }
  }

  @Override public AdType getAdType() {
    return AdType.MixView;
  }

  public void showUnity(Activity activity, String sceneId) {
    LogUtil.d(TAG, "showUnity");
    // The task is built with a null activity, so it always shows through ShowHolder.show()
    // directly.
    runOnUiThread(new ShowViewTask(this, sceneId, null));
  }

  /**
   * Only the first non-null layout, checked in this order, is logged. All three are stored, so a
   * null argument clears whatever layout was set before.
   */
  public final void setNativeAdLayouts(NativeAdLayout nativeAdLayout, INativeAdLayoutPolicy nativeAdLayoutPolicy,
      MultiStyleNativeAdLayout multiStyleAdLayout) {
    if (nativeAdLayout != null) {
      LogUtil.d(TAG, "set NativeAdLayout");
    } else if (nativeAdLayoutPolicy != null) {
      LogUtil.d(TAG, "set INativeAdLayoutPolicy");
    } else if (multiStyleAdLayout != null) {
      LogUtil.d(TAG, "set MultiStyleNativeAdLayout");
    }
    this.nativeAdLayout = nativeAdLayout;
    this.nativeAdLayoutPolicy = nativeAdLayoutPolicy;
    this.multiStyleAdLayout = multiStyleAdLayout;
  }

  private static class ShowViewTask implements Runnable {

    private final MixViewAdapter mixViewAdapter;
    private final String sceneId;
    private final Activity activity;

    ShowViewTask(MixViewAdapter mixViewAdapter, String sceneId, Activity activity) {
      this.mixViewAdapter = mixViewAdapter;
      this.sceneId = sceneId;
      this.activity = activity;
    }

    /**
     * If no adapter is ready, or rendering throws or yields null, the container keeps its old
     * contents but the holder is still shown.
     */
    @Override public void run() {
      if (mixViewAdapter.getReadyAdapter() != null) {
        View v = null;
        try {
          v = mixViewAdapter.obtainAdView(null, sceneId, null);
        } catch (Exception | Error e) {
          e.printStackTrace();
        }
        if (v != null) {
          // Old children are removed so the container holds only the newest ad.
          mixViewAdapter.getContainer().removeAllViews();
          mixViewAdapter.getContainer().addView(v);
          // After addView into a FrameLayout, the framework gives the child
          // FrameLayout.LayoutParams, so this cast holds. The view is then stretched to fill the
          // container and centered.
          FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
          layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
          layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
          layoutParams.gravity = Gravity.CENTER;
          v.setLayoutParams(layoutParams);
        }
      }
      // From showUnity the activity is always null, so the direct show path is taken.
      if (activity == null) {
        mixViewAdapter.getHolder().show();
      } else {
        ShowHolder holder = mixViewAdapter.getHolder();
        holder.activity.runOnUiThread(new ShowActivityTask(holder, activity));
      }
    }
  }

  /**
   * Synchronized so concurrent callers share one holder. mContext must be an Activity, otherwise
   * the cast throws ClassCastException.
   */
  public final synchronized ShowHolder getHolder() {
    if (showHolder == null) {
      showHolder = new ShowHolder(((Activity) mContext), getContainer());
    }
    return showHolder;
  }

  /**
   * Synchronized lazy creation on mContext, so ShowViewTask and the holder always get the same
   * container.
   */
  public final synchronized FrameLayout getContainer() {
    if (container == null) {
      container = new FrameLayout(mContext);
    }
    return container;
  }
}
