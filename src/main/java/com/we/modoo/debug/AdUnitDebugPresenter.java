package com.we.modoo.debug;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.internal.debug.adunit.AdUnitActivity;
import com.we.modoo.config.ConfigRequest;
import com.we.modoo.config.AdUnitConfig;
import com.we.modoo.strings.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdUnitDebugPresenter implements ConfigRequest.AdUnitCallback {
    public final AdUnitActivity activity;

    public AdUnitDebugPresenter(AdUnitActivity activity) {
        this.activity = activity;
    }

    // Shows the loaded ad unit's settings on the debug screen, or a dialog when none was loaded
    @Override
    public void onResult(@Nullable final AdUnitConfig adUnit, int stateCode, String reason, String info) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adUnit != null) {
                    activity.a.setText(adUnit.name);
                    activity.b.setText(adUnit.adUnitId);
                    activity.c_3.setText(adUnit.loadMode.toString());
                    activity.d.setText(StringHelper.newBuilder("LineItem RequestTimeOut: ")
                            .append(adUnit.lineItems.size() > 0
                                    ? ((ILineItem) new ArrayList<>(adUnit.lineItems).get(0)).getRequestTimeOut() : "")
                            .append("ms").toString());
                    if (adUnit.adType.canIncludeBanner()) {
                        activity.e.setText(StringHelper.newBuilder("Banner AdSize: ")
                                .append(adUnit.getBannerAdSize().getDesc())
                                .toString());
                        activity.f.setText(String.format("Banner Refresh Interval: %dms", adUnit.bannerRefreshTime));
                    } else {
                        activity.e.setVisibility(View.GONE);
                        activity.f.setVisibility(View.GONE);
                    }

                    activity.h = new com.tornerel.ads.core.internal.debug.adunit.a_2(activity);
                    List lineItems = adUnit.filterLineItems(null);
                    Collections.sort(lineItems);
                    activity.h.a(lineItems);
                    activity.g.setAdapter(activity.h);
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.i)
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
