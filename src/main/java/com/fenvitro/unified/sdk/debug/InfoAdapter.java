/*
 * Shows the DebugItem list in a RecyclerView as two kinds of row: section titles and info lines
 * with an optional action button. getItemViewType maps each item's class to a view type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts both the holder and
 * the item using that same type. The list lives in the public items field and must be assigned
 * before the RecyclerView asks for the count, because the constructor does not set it.
 */
package com.fenvitro.unified.sdk.debug;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitro.unified.sdk.R;
import com.fenvitro.unified.sdk.debug.model.DebugItem;
import com.fenvitro.unified.sdk.debug.model.InfoItem;
import com.fenvitro.unified.sdk.debug.model.TitleItem;

import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two type values only need to differ. Any other value (the -1 from getItemViewType) gets
     * no holder from onCreateViewHolder.
     */
    private static final int TYPE_TITLE_VIEW = 0;
    private static final int TYPE_INFO_VIEW = 1;

    public List<DebugItem> items;

    /**
     * The activity argument is ignored, and items stays null until assigned from outside.
     */
    public InfoAdapter(Activity activity) {
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow a row's place in the list, not the item itself.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        DebugItem debugItem = items.get(position);
        if (debugItem instanceof TitleItem) {
            return TYPE_TITLE_VIEW;
        } else if (debugItem instanceof InfoItem) {
            return TYPE_INFO_VIEW;
        }
        // Reached for a null element or any DebugItem that is neither a TitleItem nor an InfoItem.
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        DebugItem debugItem = items.get(position);

        // The type is recomputed from the same position as the item, so the casts below agree with
        // the holder made in onCreateViewHolder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TITLE_VIEW:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                TitleItem titleItem = (TitleItem) debugItem;
                titleViewHolder.titleView.setText(titleItem.title);
                break;
            case TYPE_INFO_VIEW:
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                InfoItem infoItem = (InfoItem) debugItem;
                infoViewHolder.titleView.setText(infoItem.title);
                infoViewHolder.infoView.setText(infoItem.info);
                // The exact failure text used by DebugActivity.buildInfoList. Changing the wording
                // in only one of the two places stops the red highlighting.
                if ("Get version failed, do you add Sdk?".equals(infoItem.info)) {
                    infoViewHolder.infoView.setTextColor(Color.RED);
                } else {
                    // Black must be set explicitly: holders are recycled, so a row reused after
                    // showing a failure would otherwise stay red.
                    infoViewHolder.infoView.setTextColor(Color.BLACK);
                }
                // A null or empty action hides the button. The visibility and listener are set on
                // every bind, so a recycled holder never keeps a stale button or a click handler
                // from another item.
                if (!TextUtils.isEmpty(infoItem.action)) {
                    infoViewHolder.actionButton.setText(infoItem.action);
                    infoViewHolder.actionButton.setVisibility(View.VISIBLE);
                    infoViewHolder.actionButton.setOnClickListener(new ActionClickListener(infoViewHolder, infoItem));
                } else {
                    infoViewHolder.actionButton.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown view type, as the default branch adds nothing.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TITLE_VIEW:
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself. Attaching here would add it twice.
                viewHolder = new TitleViewHolder(inflater.inflate(R.layout.fenvitro_debug_recycleritem_title, parent, false));
                break;
            case TYPE_INFO_VIEW:
                viewHolder = new InfoViewHolder(inflater.inflate(R.layout.fenvitro_debug_recycleritem_info, parent, false));
                break;
            default:
        }
        return viewHolder;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // Both item layouts use the id textView_title for their title text.
            titleView = itemView.findViewById(R.id.textView_title);
        }
    }

    public static class InfoViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView infoView;

        public Button actionButton;

        public InfoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView_title);
            infoView = itemView.findViewById(R.id.textView_info);
            // The button starts with whatever visibility the layout gives it. onBindViewHolder
            // sets it to visible or gone on each bind.
            actionButton = itemView.findViewById(R.id.button_action);
        }
    }
}
