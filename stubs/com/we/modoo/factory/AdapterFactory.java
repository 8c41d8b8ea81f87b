/*
 * Stand-in for the ad SDK's adapter factory: builds the network adapter class the line item
 * names, through its (Context, ILineItem) constructor.
 */
package com.we.modoo.factory;

import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.we.modoo.adapter.AdCore;
import com.we.modoo.config.LineItemConfig;

public class AdapterFactory {
    public static AdCore create(Context context, LineItemConfig lineItem) {
        try {
            return (AdCore) Class.forName(lineItem.networkClassName)
                    .getConstructor(Context.class, ILineItem.class).newInstance(context, lineItem);
        } catch (Exception | Error e) {
            LogUtil.e("AdapterFactory", "create " + lineItem.networkClassName + ": " + e);
            return null;
        }
    }
}
