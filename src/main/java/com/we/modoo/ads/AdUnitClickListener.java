/*
 * Opens AdUnitActivity for the stored ad unit when its view is clicked, passing the unit's id in
 * the Intent.
 */
package com.we.modoo.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tornerel.ads.core.internal.debug.AdUnitEntry;
import com.tornerel.ads.core.internal.debug.AdUnitList;
import com.tornerel.ads.core.internal.debug.adunit.AdUnitActivity;

/** 点击后打开对应广告单元的 AdUnitActivity */
public class AdUnitClickListener implements View.OnClickListener {
  public final Activity activity;
  public final AdUnitEntry adUnit;

  public AdUnitClickListener(AdUnitList.Adapter adInfoAdapter, Activity activity, AdUnitEntry adUnit) {
    this.activity = activity;
    this.adUnit = adUnit;
  }

  @Override
  public void onClick(View v) {
    Context activity = this.activity;
    String id = adUnit.id;
    Intent intent = new Intent(activity, AdUnitActivity.class);
    // The receiving activity has to read the id under this same extra key.
    intent.putExtra("extra_adunit_id", id);
    // The launched activity starts in a new task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }
}
