/*
 * Stand-in for the TorneRel ad SDK's ad unit debug screen: the views the debug presenter fills.
 */
package com.tornerel.ads.core.internal.debug.adunit;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

public class AdUnitActivity extends Activity {
    public TextView nameView;
    public TextView idView;
    public TextView loadModeView;
    public TextView timeoutView;
    public TextView bannerSizeView;
    public TextView bannerRefreshView;
    public ListView lineItemListView;
    public LineItemListAdapter lineItemAdapter;
    public String title;
}
