package com.fenvitro.unified.sdk.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.fenvitro.unified.sdk.debug.model.InfoItem;
import com.tornerel.ads.core.api.TorneRelAds;

/**
 * Button of an info row: "Copy" puts the row's value on the clipboard, "Check" shows in the row
 * whether the mediation SDK is initialized and with which app id.
 */
public class ActionClickListener implements View.OnClickListener {
    public final InfoAdapter.InfoViewHolder holder;
    public final InfoItem item;

    public ActionClickListener(InfoAdapter.InfoViewHolder holder, InfoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if ("Copy".equals(item.action)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(item.title, item.info));
            Toast.makeText(context, "Copied: " + item.info, Toast.LENGTH_SHORT).show();
        } else if ("Check".equals(item.action)) {
            TorneRelAds ads = TorneRelAds.getDefault();
            item.info = ads.isInited() ? "Inited, AppId: " + ads.getAppId() : "Not inited";
            holder.infoView.setText(item.info);
        }
    }
}
