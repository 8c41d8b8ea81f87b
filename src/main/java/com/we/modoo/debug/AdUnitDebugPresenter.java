/*
 * Fills the ad unit debug screen from the result of a config lookup. onResult can arrive on any
 * thread, so every view update is posted to the activity's UI thread. When a config is present, it
 * writes the name, id, load mode, the first line item's request timeout, the banner settings if
 * the ad type allows banners, and a sorted line item list. When there is no config, it shows an
 * alert titled with the activity's title.
 */
package com.we.modoo.debug;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.internal.debug.adunit.AdUnitActivity;
import com.tornerel.ads.core.internal.debug.adunit.LineItemListAdapter;
import com.we.modoo.config.ConfigRequest;
import com.we.modoo.config.AdUnitConfig;
import com.we.modoo.strings.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdUnitDebugPresenter implements ConfigRequest.AdUnitCallback {
    /**
     * The screen whose views and list adapter this presenter writes to; it is also the context for
     * the alert dialog.
     */
    public final AdUnitActivity activity;

    public AdUnitDebugPresenter(AdUnitActivity activity) {
        this.activity = activity;
    }

    // Shows the loaded ad unit's settings on the debug screen, or a dialog when none was loaded
    @Override
    public void onResult(@Nullable final AdUnitConfig adUnit, int stateCode, String reason, String info) {
        // Views may only be touched on the UI thread, and the thread that calls onResult is not
        // fixed here, so the whole update is posted as one Runnable.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adUnit != null) {
                    activity.nameView.setText(adUnit.name);
                    activity.idView.setText(adUnit.adUnitId);
                    activity.loadModeView.setText(adUnit.loadMode.toString());
                    // Only the first line item's timeout is shown, read from an ArrayList copy of
                    // lineItems; with no line items the text reads "LineItem RequestTimeOut: ms".
                    activity.timeoutView.setText(StringHelper.newBuilder("LineItem RequestTimeOut: ")
                            .append(adUnit.lineItems.size() > 0
                                    ? ((ILineItem) new ArrayList<>(adUnit.lineItems).get(0)).getRequestTimeOut() : "")
                            .append("ms").toString());
                    // Banner rows are filled only for ad types that can include a banner; for
                    // other types both rows are set to GONE and take no layout space.
                    if (adUnit.adType.canIncludeBanner()) {
                        activity.bannerSizeView.setText(StringHelper.newBuilder("Banner AdSize: ")
                                .append(adUnit.getBannerAdSize().getDesc())
                                .toString());
                        activity.bannerRefreshView.setText(String.format("Banner Refresh Interval: %dms", adUnit.bannerRefreshTime));
                    } else {
                        activity.bannerSizeView.setVisibility(View.GONE);
                        activity.bannerRefreshView.setVisibility(View.GONE);
                    }

                    // A new adapter is built for each result and replaces any earlier one on the
                    // activity.
                    activity.lineItemAdapter = new LineItemListAdapter(activity);
                    // filterLineItems is called with null and its result is sorted in place, so
                    // the elements must be Comparable or Collections.sort throws.
                    List lineItems = adUnit.filterLineItems(null);
                    Collections.sort(lineItems);
                    activity.lineItemAdapter.setLineItems(lineItems);
                    activity.lineItemListView.setAdapter(activity.lineItemAdapter);
                } else {
                    // The OK listener is empty; pressing the button only closes the dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.title)
                            .setMessage("AdUnit is null")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
                }
            }
        });
    }
}
