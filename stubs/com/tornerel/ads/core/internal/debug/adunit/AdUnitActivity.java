/*
 * Stand-in for the TorneRel ad SDK's ad unit debug screen: the views the debug presenter fills.
 */
package com.tornerel.ads.core.internal.debug.adunit;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

public class AdUnitActivity extends Activity {
    public TextView a;
    public TextView b;
    public TextView c_3;
    public TextView d;
    public TextView e;
    public TextView f;
    public ListView g;
    public a_2 h;
    public String i;
}
